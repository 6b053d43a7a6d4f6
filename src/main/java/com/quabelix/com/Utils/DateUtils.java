/*
 * Date helpers that produce and read yyyy-MM-dd strings with the device's default calendar.
 */
package com.quabelix.com.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * 从 date 往后第 start 天起，连续 count 天的日期，"yyyy-MM-dd"
     */
    public static List<String> getAFTERYearDay(Date date, int start, int count) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The offset is applied once before the loop, so start 0 makes the first entry the given
        // date itself, and a count of 0 or less returns an empty list.
        calendar.add(Calendar.DAY_OF_MONTH, start);
        for (int i = 0; i < count; i++) {
            days.add(format.format(calendar.getTime()));
            // Calendar rolls months and years, so 2024-01-31 plus one day gives 2024-02-01.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * "yyyy-MM-dd" 是星期几，"周一" … "周日"；无法解析时为 ""
     */
    public static String getWeekYear(String day) {
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7, hence the minus one.
        return weeks[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
