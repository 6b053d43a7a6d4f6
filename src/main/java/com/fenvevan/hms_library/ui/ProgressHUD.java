/*
 * Centred dialogs for a loading spinner or a short status message, all built from one layout with
 * a spinner image and a message text. show builds a loading dialog and keeps it in the static
 * current field so callers can reach the latest one. showError and showSuccess go through
 * showShort, which replaces the spinner with a fixed image and closes the dialog two seconds later
 * on a Timer thread. showSuccessAndFinishActivity does the same and then finishes the activity.
 * onWindowFocusChanged starts the spinner animation.
 */
package com.fenvevan.hms_library.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hms_library.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：加载动画类
 */
public class ProgressHUD extends Dialog {

    public ProgressHUD(Context context) {
        super(context);
    }

    public ProgressHUD(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Set only by show; the short-lived dialogs don't replace it, and nothing here clears it when
     * the dialog is dismissed.
     */
    public static ProgressHUD current;

    /**
     * Starts the spinner on each focus change, but only if the image's background is an
     * AnimationDrawable. In showShort with a message, that background is replaced by a plain
     * colour, so no animation runs.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.spinnerImageView);
        if (imageView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
            spinner.start();
        }
    }

    /**
     * A null or empty message hides the text view, leaving only the spinner. If cancelable is
     * true, the back key cancels the dialog and cancelListener runs.
     */
    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        current = new ProgressHUD(context, R.style.ProgressHUD);
        current.setTitle("");
        current.setContentView(R.layout.progress_hud);
        if(message!=null&&message.length()!=0){
            TextView tv_message = current.findViewById(R.id.message);
            tv_message.setText(message);
        }else {
            current.findViewById(R.id.message).setVisibility(View.GONE);
        }
        current.setCancelable(cancelable);
        current.setOnCancelListener(cancelListener);
        // Gravity is written straight into the attributes object. The same object is then read
        // back, given a 0.2 dim so the window behind darkens slightly, and applied with
        // setAttributes.
        current.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = current.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        current.getWindow().setAttributes(lp);
        current.show();
        return current;
    }

    public static ProgressHUD showError(Context context, CharSequence message) {
        return showShort(context, message, R.drawable.error);
    }

    /**
     * A loading dialog that cannot be cancelled and is also stored in current, so the caller must
     * dismiss it.
     */
    public static ProgressHUD showMessage(Context context, CharSequence message) {
        return show(context, message, true, false, null);
    }

    /**
     * With an empty message, the spinner image stays and only the text is hidden, so a spinner
     * shows for two seconds. Only with a message is the spinner's background made transparent and
     * the given image shown.
     */
    private static ProgressHUD showShort(Context context, CharSequence message, int imageId) {
        final ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        if(message!=null&&message.length()!=0){
            TextView tv_message = dialog.findViewById(R.id.message);
            tv_message.setText(message);
            ImageView imageView = dialog.findViewById(R.id.spinnerImageView);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(imageId);
        }else {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        }
        dialog.setCancelable(false);
        dialog.setOnCancelListener(null);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Timer runs its task on its own background thread after 2000 ms, and dismiss is called
        // from that thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
        return dialog;
    }

    public static ProgressHUD showSuccess(Context context, CharSequence message) {
        return showShort(context, message, R.drawable.success);
    }

    /**
     * Like showShort with the success image, but nothing is returned. After two seconds the timer
     * cancels the dialog and then finishes the activity.
     */
    public static void showSuccessAndFinishActivity(final Activity activity, CharSequence message) {
        final ProgressHUD dialog = new ProgressHUD(activity, R.style.ProgressHUD);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        if(message!=null&&message.length()!=0){
            TextView tv_message = dialog.findViewById(R.id.message);
            tv_message.setText(message);
            ImageView imageView = dialog.findViewById(R.id.spinnerImageView);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            imageView.setImageResource(R.drawable.success);
        }else {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        }
        dialog.setCancelable(false);
        dialog.setOnCancelListener(null);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dialog.cancel();
                activity.finish();
            }
        }, 2000);
    }

    /**
     * A null or empty message is ignored, leaving the old text and visibility. Otherwise the text
     * is made visible, which undoes the hiding done when the dialog was shown without a message.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            TextView tv_message =  findViewById(R.id.message);
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
            tv_message.invalidate();// 重绘
        }
    }
}
