// Stand-in for the Hyphenate EaseUI kit's EaseRecyclerView (a list), a view type that the chat
// module's layouts hold.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class EaseRecyclerView extends RecyclerView {
    public EaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
