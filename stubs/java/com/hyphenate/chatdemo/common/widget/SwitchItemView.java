// Stand-in for the chat module's SwitchItemView (a settings row with a switch):
// a view type that the chat module's layouts hold.
package com.hyphenate.chatdemo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwitchItemView extends LinearLayout {
    public SwitchItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
