/*
 * Formats epoch milliseconds as date strings in the default time zone, with a new SimpleDateFormat
 * on each call.
 */
package com.quabelix.com.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtils {

    /**
     * 毫秒转 "2024年05月10日"
     */
    public static String ms2nian(long ms) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(ms));
    }

    /**
     * 毫秒转 "2024-05-10 09:30:00"
     */
    public static String ms2Date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
