/*
 * assistActivity has to run after the layout is set, because it takes the content frame's first
 * child and listens to every global layout of it; each pass resizes that child from the visible
 * window height.
 */
package com.quabelix.com.Utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时把页面内容的高度缩到可见区域，收起时还原，输入框不被键盘挡住
 */
public class SoftHideKeyBoardUtil {
    private View mChildOfContent;
    private int usableHeightPrevious;

    public void assistActivity(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Returning when the height is unchanged keeps the requestLayout below from running on
        // every layout pass.
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // 可见区域比整屏少四分之一以上，认为键盘弹出
        if (usableHeightSansKeyboard - usableHeightNow > usableHeightSansKeyboard / 4) {
            // With a 2000 px root and 1200 px visible, 800 exceeds 500, so the child shrinks to
            // 1200; at 1900 px visible it goes back to full height.
            params.height = usableHeightNow;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
