// Stand-in for RxTools' RxDialogSureCancel (not served): RxDialogSure with a cancel button beside the sure button.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialogSure {
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        cancelView = button("取消");
    }

    public void setCancel(String text) {
        cancelView.setText(text);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
