package com.quabelix.com.Utils;

import android.content.Context;

import com.quabelix.com.Base.Myapplication;

/**
 * Utils/DisplayUtils under the names the Java callers use; dip2px reads the application's density.
 */
public class DensityUtil {

    public static int dip2px(float dpValue) {
        return DisplayUtils.INSTANCE.dp2px(Myapplication.mcontext, dpValue);
    }

    public static int px2dip(Context context, int pxValue) {
        return DisplayUtils.INSTANCE.px2dp(context, pxValue);
    }
}
