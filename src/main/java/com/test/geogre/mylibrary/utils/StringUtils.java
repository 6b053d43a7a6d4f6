package com.test.geogre.mylibrary.utils;

public class StringUtils {

    /** True for null, only blanks, or the text "null" that RecordActivity sends when no tag came. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty() || "null".equals(s.trim());
    }
}
