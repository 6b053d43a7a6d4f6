/*
 * Callback that receives the clicked banner image view and its position.
 */
package com.quabelix.com.InterFace;

import android.view.View;

public interface OnBannerClicker {


    void onImageclick(View view, int postion);
}
