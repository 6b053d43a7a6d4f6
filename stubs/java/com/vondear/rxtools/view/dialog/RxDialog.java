// Stand-in for RxTools' RxDialog (not served): a title-less android.app.Dialog; the int that callers pass is the layout it shows.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public RxDialog(Context context, int layoutResId) {
        this(context);
        setContentView(layoutResId);
    }

    int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
