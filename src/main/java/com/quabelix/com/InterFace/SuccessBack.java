/*
 * Listener that is called with an int code when login succeeds.
 */
package com.quabelix.com.InterFace;

/**
 * 判断登录成功回调
 */
public interface SuccessBack {
    void LoginSuccess(int code);
}
