/*
 * Keeps one static CancleBack and one static SuccessBack, set through the setters, and forwards
 * login and state events to them. Each forwarding call does nothing while its listener is null,
 * and a later setter call replaces the earlier listener.
 */
package com.quabelix.com.InterFace;

import android.content.Intent;

public class CallBackUtils {

    private static CancleBack cancleBack;


    /**
     * 判断登录成功回调
     */
    private static SuccessBack successBack;



    /**
     * 登陆成功
     */
    public static void LoginSuccess(int code) {
        if (successBack != null) {
            successBack.LoginSuccess(code);
        }
    }


    public static void ChangeState(int code) {
        if (cancleBack != null) {
            cancleBack.StateChange(code);
        }
    }
    public static void setCancleBack(CancleBack cancleBack) {
        CallBackUtils.cancleBack = cancleBack;
    }
    public static void setSuccessBack(SuccessBack successBack) {
        CallBackUtils.successBack = successBack;
    }


    /**
     * This overload goes to cancleBack's loginsuccess, not to successBack, even though it shares
     * its name with the int version.
     */
    public static void LoginSuccess(Intent intent) {
        if (cancleBack != null) {
            cancleBack.loginsuccess(intent);
        }
    }
}
