package com.fenvevan.hms_library.util;

import android.content.SharedPreferences;

/**
 * The API server address and the request-log switch, kept in the app's "SP" preferences, where
 * EnvironmentSwitchActivity writes them. setSp must be called first (Myapplication.onCreate).
 */
public class ConfigUrlUtils {
    private static final String API_URL = "https://api.hospital.example/";
    private static SharedPreferences sp;

    public static void setSp(SharedPreferences sharedPreferences) {
        sp = sharedPreferences;
    }

    public static String getApiUrl() {
        return sp.getString("api_url", API_URL);
    }

    //是否将网络请求信息展示在通知栏0:false，1:true
    public static String getIsSetProxyAndHttpLog() {
        return sp.getString("OKHTTP_SET_NO_PROXY_AND_HTTP_LOG", "0");
    }
}
