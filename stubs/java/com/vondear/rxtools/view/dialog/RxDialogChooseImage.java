// Stand-in for RxTools' RxDialogChooseImage (not served): a title-less dialog at the bottom of the fragment's screen;
// the caller sets its content view and handles the choices.
package com.vondear.rxtools.view.dialog;

import android.view.Gravity;

import androidx.fragment.app.Fragment;

public class RxDialogChooseImage extends RxDialog {

    public enum LayoutType { NO_TITLE }

    public RxDialogChooseImage(Fragment fragment, LayoutType layoutType) {
        super(fragment.requireContext());
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
