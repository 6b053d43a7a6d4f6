// Stand-in for the chat module's ArrowItemView (a settings row with an arrow):
// a view type that the chat module's layouts hold.
package com.hyphenate.chatdemo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ArrowItemView extends LinearLayout {
    public ArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
