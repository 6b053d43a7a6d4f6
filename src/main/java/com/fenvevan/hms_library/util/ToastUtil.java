package com.fenvevan.hms_library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One shared Toast: a new text replaces the one on screen instead of queueing behind it.
 */
public class ToastUtil {
    private static Toast toast;

    public static Toast getInstance(Context context, String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
        return toast;
    }
}
