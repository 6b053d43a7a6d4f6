// Stand-in for RxTools' RxTool (not served): keeps the application context that RxToast shows its toasts with.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {
    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("RxTool.init(Context) was not called");
        return context;
    }
}
