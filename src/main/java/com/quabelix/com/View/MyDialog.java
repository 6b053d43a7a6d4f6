package com.quabelix.com.View;

import android.app.Dialog;
import android.content.Context;

import com.quabelix.com.R;

/**
 * A dialog showing the given layout in the customDialog style; the flags say whether back and a
 * touch outside close it.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int layout, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.style.customDialog);
        setContentView(layout);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
