/*
 * Shows and hides the soft keyboard for one EditText through the InputMethodManager taken from
 * that view's context.
 */
package com.solbero.common;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘控制
 */
public class SoftInputHandler {
    private InputMethodManager mInputMethodManager;
    private EditText mEditText;

    public SoftInputHandler(EditText editText) {
        mEditText = editText;
        mInputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showSoftInput() {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        // The show request runs 200 ms after focus is requested rather than at once, so focus is
        // already applied when the keyboard is asked for.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 200);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // The window token is null while the view is not attached to a window, and the hide call
        // is skipped then.
        if (mEditText.getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
