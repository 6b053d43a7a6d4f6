// Stand-in for the Hyphenate EaseUI kit's EaseSidebar (the letter index beside a contact list):
// a view type that the chat module's layouts hold.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EaseSidebar extends View {
    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
