/*
 * Tells whether a Context still belongs to a live Activity, so callers can skip work for a screen
 * that is finishing or destroyed.
 */
package com.quabelix.com.Util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    /**
     * 判断 Context 对应的 Activity 是否仍能够发起请求
     */
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Only the wrapper's direct base context is checked, not deeper layers of wrapping.
            ContextWrapper contextWrapper = ((ContextWrapper) context);
            if (contextWrapper.getBaseContext() instanceof Activity) {
                return !isDestroy((Activity) contextWrapper.getBaseContext());
            }
        }
        // A context not tied to an Activity, such as an application context, counts as valid.
        return true;
    }

    private static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
