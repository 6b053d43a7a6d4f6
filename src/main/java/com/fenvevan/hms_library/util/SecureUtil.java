package com.fenvevan.hms_library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The request time that ApiUtils signs together with its key.
 */
public class SecureUtil {

    public static String getPostTimeNow() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }
}
