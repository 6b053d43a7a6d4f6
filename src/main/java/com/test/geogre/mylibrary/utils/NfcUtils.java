package com.test.geogre.mylibrary.utils;

import java.util.Locale;

/**
 * Reads the numbers in a glucose meter's NFC answers.
 */
public class NfcUtils {

    /** One byte as an unsigned number, 0 to 255. */
    public static int oneByteToInt(byte b) {
        return b & 0xff;
    }

    /** Four bytes from offset, high byte first. */
    public static int bytesToInt(byte[] src, int offset) {
        return (src[offset] & 0xff) << 24 | (src[offset + 1] & 0xff) << 16
                | (src[offset + 2] & 0xff) << 8 | (src[offset + 3] & 0xff);
    }

    /** The meter's reading in mg/dL as mmol/L with one decimal, labelled as the upload reads it: 血糖:5.6. */
    public static String sugarChange(int mgdl) {
        return String.format(Locale.US, "血糖:%.1f", mgdl / 18.0);
    }
}
