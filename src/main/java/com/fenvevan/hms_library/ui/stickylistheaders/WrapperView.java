/*
 * A ViewGroup that holds one list item view, with either an optional header above it or, when
 * there is no header, a divider in a strip at the top. setContent swaps the child views. onMeasure
 * stacks the header or divider height on top of the item height. onLayout places the children and
 * records headerOffset. dispatchDraw paints the divider after the children.
 */
package com.fenvevan.hms_library.ui.stickylistheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.Objects;

public class WrapperView extends ViewGroup {

    public View item;
    public View header;
    public Drawable divider;

    public int dividerHeight;
    /**
     * Distance from this view's top to the item's top, reset on every layout: the header's
     * measured height, the divider height, or 0.
     */
    public int headerOffset;

    public WrapperView(Context context) {
        super(context);
    }

    public boolean hasHeader() {
        return header != null;
    }

    /**
     * The item must not be null; header and divider may be null. The item is removed from any
     * other parent first, because a view can have only one parent. dividerHeight is updated only
     * when the divider object changes, so a new height with the same drawable is ignored.
     */
    public void setContent(View item, View header, Drawable divider, int dividerHeight) {
        Objects.requireNonNull(item, "List view item must not be null.");
        if (this.item != item) {
            removeView(this.item);
            this.item = item;
            ViewParent parent = item.getParent();
            if (parent != null && parent != this && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(item);
            }
            addView(item);
        }

        if (this.header != header) {
            if (this.header != null) {
                removeView(this.header);
            }
            this.header = header;
            if (this.header != null) {
                addView(this.header);
            }
        }

        if (this.divider != divider) {
            this.divider = divider;
            this.dividerHeight = dividerHeight;
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider is drawn only when there is no header, inside the bounds set in onLayout.
        // Before Honeycomb, the canvas is first clipped to the divider strip.
        if (header == null && divider != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                canvas.clipRect(0, 0, getWidth(), dividerHeight);
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        int height = getHeight();
        int top = 0;

        // Example: with a 48 px header and a view height of 200, the header spans 0–48, the item
        // spans 48–200, and headerOffset is 48.
        if (header != null) {
            top = header.getMeasuredHeight();
            header.layout(0, 0, width, top);
            headerOffset = top;
            item.layout(0, top, width, height);
        } else if (divider != null) {
            divider.setBounds(0, 0, width, dividerHeight);
            headerOffset = dividerHeight;
            item.layout(0, headerOffset, width, height);
        } else {
            headerOffset = 0;
            item.layout(0, 0, width, height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Children always get exactly this view's width.
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

        if (header != null) {
            LayoutParams lp = header.getLayoutParams();
            // A positive layout height is used exactly. Zero, MATCH_PARENT or WRAP_CONTENT measure
            // the header unconstrained, so it picks its own height.
            if (lp != null && lp.height > 0) {
                int headerHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                header.measure(widthSpec, headerHeightSpec);
            } else {
                header.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            height += header.getMeasuredHeight();
        } else {
            if (divider != null) {
                height += dividerHeight;
            }
        }

        LayoutParams lp = item.getLayoutParams();
        if (lp != null && lp.height > 0) {
            int itemHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            item.measure(widthSpec, itemHeightSpec);
        } else {
            item.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        height += item.getMeasuredHeight();

        // Example: with no header, a divider height of 2 and an item of 60, the measured height is
        // 62.
        setMeasuredDimension(width, height);
    }

}
