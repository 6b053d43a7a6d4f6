package com.quabelix.com.View;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme showing the given layout; callers find its views with findViewById.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
