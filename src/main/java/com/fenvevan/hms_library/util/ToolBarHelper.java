/*
 * Builds a vertical LinearLayout with a Toolbar above the inflated layout. The activity passes
 * getContentView() to setContentView and sets up getToolBar() itself.
 */
package com.fenvevan.hms_library.util;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.example.hms_library.R;

/**
 * Puts a Toolbar on top of an activity's layout: getContentView() is the whole, for setContentView(View).
 */
public class ToolBarHelper {
    private final LinearLayout contentView;
    private final Toolbar toolBar;

    public ToolBarHelper(Activity activity, int layoutId) {
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        toolBar = new Toolbar(activity);
        toolBar.setBackgroundColor(activity.getResources().getColor(R.color.home_green));
        TypedValue size = new TypedValue();
        // The Toolbar takes the theme's action bar height in pixels, or wraps its content when the
        // theme does not resolve actionBarSize.
        int height = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, size, true)
                ? TypedValue.complexToDimensionPixelSize(size.data, activity.getResources().getDisplayMetrics())
                : LinearLayout.LayoutParams.WRAP_CONTENT;
        contentView.addView(toolBar, LinearLayout.LayoutParams.MATCH_PARENT, height);
        // The layout is inflated against the container without attaching it, so it is added only
        // once, below, with height 0 and weight 1. That gives it all the height the Toolbar
        // leaves.
        View userView = LayoutInflater.from(activity).inflate(layoutId, contentView, false);
        contentView.addView(userView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public Toolbar getToolBar() {
        return toolBar;
    }

    public View getContentView() {
        return contentView;
    }
}
