// Stand-in for RxTools' RxDialogLoading (not served): an RxDialog showing the loading layout that the caller passes.
package com.vondear.rxtools.view.dialog;

import android.content.Context;

public class RxDialogLoading extends RxDialog {

    public RxDialogLoading(Context context, int layoutResId) {
        super(context, layoutResId);
    }
}
