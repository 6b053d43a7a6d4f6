/*
 * Lower-cases with Locale.ROOT so the result does not depend on the device language.
 */
package com.solbero.common.util;

import java.util.Locale;

public class Utils {

    /**
     * 转小写（环信账号按小写存），null 原样返回
     */
    public static String convertToLower(String str) {
        return str == null ? null : str.toLowerCase(Locale.ROOT);
    }
}
