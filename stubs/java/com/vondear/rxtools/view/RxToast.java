// Stand-in for RxTools' RxToast (not served): shows each message through android.widget.Toast on the main thread.
package com.vondear.rxtools.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtools.RxTool;

/**
 * Every kind gives the same plain toast here, unlike RxTools, whose error and success toasts have
 * their own colour and icon.
 */
public class RxToast {

    public static void normal(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void normal(String message, int duration) {
        show(message, duration);
    }

    public static void error(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void error(String message, int duration) {
        show(message, duration);
    }

    public static void success(String message, int duration) {
        show(message, duration);
    }

    public static void showToast(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /** duration is Toast.LENGTH_SHORT/LENGTH_LONG or milliseconds (callers pass 5000). */
    private static void show(final String message, int duration) {
        final int length = duration == Toast.LENGTH_LONG || duration >= 3500 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable toast = () -> Toast.makeText(RxTool.getContext(), message, length).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
