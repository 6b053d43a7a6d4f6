// Stand-in for the chat module's RecyclingImageView (an image in a grid):
// a view type that the chat module's layouts hold.
package com.hyphenate.chatdemo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
