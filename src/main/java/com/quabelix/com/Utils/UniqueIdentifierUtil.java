/*
 * Returns a string identifying the device for the caller.
 */
package com.quabelix.com.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class UniqueIdentifierUtil {

    /**
     * 设备的 ANDROID_ID；取不到时用一次生成、存在 "SP" 里的 UUID，之后不变
     */
    public static String getAndroidUniqueIdentifier(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("SP", Context.MODE_PRIVATE);
        String uuid = sp.getString("unique_identifier", "");
        // The empty default means nothing was stored yet, so only the first fallback call
        // generates a UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so a later call in the same process reads this value.
            sp.edit().putString("unique_identifier", uuid).apply();
        }
        return uuid;
    }
}
