/*
 * Binds a LinearLayout-rooted layout to a RecyclerView and an EaseTitleBar from the
 * com.hyphenate.easeui widget package. inflate produces the detached tree, attaches it only when
 * asked, and passes it to bind, which requires both children before constructing the holder.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoImageGridFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvVideoGrid;

    @NonNull
    public final EaseTitleBar titleBar;

    private DemoImageGridFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvVideoGrid, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.rvVideoGrid = rvVideoGrid;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root receives no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoImageGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so bind always gets the inflated root, not parent.
        View root = inflater.inflate(R.layout.demo_image_grid_fragment, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoImageGridFragmentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.rv_video_grid;
            RecyclerView rvVideoGrid = rootView.findViewById(id);
            if (rvVideoGrid == null) {
                break missingId;
            }

            // Reached only if rv_video_grid was found, so a layout missing both views reports
            // rv_video_grid, not title_bar.
            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root element is not a LinearLayout.
            return new DemoImageGridFragmentBinding((LinearLayout) rootView, rvVideoGrid, titleBar);
        }
        // id is the ID whose lookup returned null; getResourceName converts it to a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
