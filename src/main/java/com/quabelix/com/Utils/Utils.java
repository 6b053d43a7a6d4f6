/*
 * Input checks and masking for phone numbers, passwords and Chinese ID numbers, plus a shortcut to
 * the app's settings page.
 */
package com.quabelix.com.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    /**
     * 手机号：1 开头的 11 位数字，第二位 3-9
     */
    public static boolean isPhone(String phone) {
        // matches needs the whole string to fit, so 13912345678 passes while 12912345678 or a
        // twelfth digit fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * 密码：6-16 位，字母和数字都要有
     */
    public static boolean isPasswordss(String password) {
        // The two lookaheads demand a digit and a letter somewhere, and the class then allows only
        // those, so abc123 passes while abcdef and abc12! fail.
        return password != null && password.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}");
    }

    /**
     * 证件号脱敏：保留前 4 位和后 4 位，中间换成 *；8 位及以下原样返回
     */
    public static String MakeCardID(String cardId) {
        if (cardId == null || cardId.length() <= 8) {
            return cardId == null ? "" : cardId;
        }
        StringBuilder builder = new StringBuilder(cardId.substring(0, 4));
        // For ABCDEFGHIJKL the loop runs for indices 4 to 7, giving ABCD****IJKL.
        for (int i = 4; i < cardId.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(cardId.substring(cardId.length() - 4)).toString();
    }

    /**
     * 身份证号：18 位（出生日期 + 校验码）或老的 15 位（出生日期）
     */
    public static boolean isValidIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            // Old numbers carry a two-digit year at positions 7 to 12, read as 19YYMMDD.
            return isDate("19" + idCard.substring(6, 12));
        }
        if (!idCard.matches("\\d{17}[\\dXx]") || !isDate(idCard.substring(6, 14))) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        // The weighted sum modulo 11 picks the expected last character from the table;
        // upper-casing the input lets x stand for X.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects a date such as 19990230 instead of rolling it into March, and the
        // check after it rejects future dates.
        format.setLenient(false);
        try {
            return !format.parse(yyyyMMdd).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 由身份证号取性别：顺序码末位奇数为 "男"，偶数为 "女"；号码无效时为 ""
     */
    public static String getGenderByIdCard(String idCard) {
        if (!isValidIDCard(idCard)) {
            return "";
        }
        char digit = idCard.charAt(idCard.length() == 18 ? 16 : 14);
        return (digit - '0') % 2 == 1 ? "男" : "女";
    }

    /**
     * 打开本应用的系统详情设置页（权限被拒绝后让用户手动打开）
     */
    public static void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // The new-task flag lets a non-Activity context start the settings page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
