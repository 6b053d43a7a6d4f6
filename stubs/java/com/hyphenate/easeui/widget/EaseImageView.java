// Stand-in for the Hyphenate EaseUI kit's EaseImageView (an avatar image):
// a view type that the chat module's layouts hold.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
