// Stand-in for the Hyphenate EaseUI kit's EaseTitleBar (the title bar of a chat screen):
// a view type that the chat module's layouts hold.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class EaseTitleBar extends RelativeLayout {
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
