/*
 * Stores per-user display data in the default MMKV store. Avatar URLs are kept under
 * "<userName>_image", and friend remarks under "<currentUser>_<userName>_remark". Exceptions are
 * swallowed, and callers get the fallback value instead.
 */
package com.solbero.common;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.tencent.mmkv.MMKV;

public class MyEaseUserUtil {
    public static String getHeadImageUrl(String userName){
        String headImageUrl = "";
        try {
            headImageUrl = MMKV.defaultMMKV().decodeString(userName+"_image", "");
        }catch (Exception e){}
        return headImageUrl;
    }
    public static String getUserName(String userName){
        String result = userName;
        try {
             // Prefixing the logged-in account keeps one account's remarks separate from
             // another's. If no remark exists, the plain user name comes back.
             result = MMKV.defaultMMKV().decodeString(EMClient.getInstance().getCurrentUser()+"_"+userName+"_remark", userName);
        }catch (Exception e){}
        return result;
    }
    public static void setHeadImageUrl(String userName,String url) {
        try {
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            MMKV.defaultMMKV().encode(userName + "_image", url);
        }catch (Exception e){}
    }
}
