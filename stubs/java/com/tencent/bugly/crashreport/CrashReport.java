// Stand-in for Tencent Bugly's CrashReport (the served one is native and sends reports to its
// maker's servers): nothing is sent; the settings are written to the Android log.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Log.d(TAG, "init " + appId);
    }

    public static void setDeviceModel(Context context, String model) {
        Log.d(TAG, "device model " + model);
    }

    public static void setDeviceId(Context context, String deviceId) {
        Log.d(TAG, "device id " + deviceId);
    }

    public static void setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
    }
}
