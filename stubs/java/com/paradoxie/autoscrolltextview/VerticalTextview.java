// Stand-in for AutoScrollTextView's VerticalTextview (not served): a text view that layouts hold and the code only looks up.
package com.paradoxie.autoscrolltextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class VerticalTextview extends TextView {

    public VerticalTextview(Context context) {
        super(context);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
