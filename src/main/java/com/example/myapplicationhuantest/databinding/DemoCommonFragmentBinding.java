/*
 * Holds typed references to the views of the demo_common_fragment layout: a ConstraintLayout root
 * that contains a FragmentContainerView and an EaseTitleBar. Either inflate overload builds the
 * view tree and passes it to bind. bind looks up each required child by ID and throws a
 * NullPointerException naming the first ID it cannot find. bind can also be called directly on a
 * view tree that was inflated elsewhere, as long as it has the same IDs.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoCommonFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView flFragment;

    @NonNull
    public final EaseTitleBar titleBar;

    private DemoCommonFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView flFragment, @NonNull EaseTitleBar titleBar) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoCommonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoCommonFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here still lets a non-null parent supply the layout parameters, while
        // adding the view is left to the next step. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.demo_common_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoCommonFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // holding the ID that was missing.
        missingId: {
            id = R.id.fl_fragment;
            FragmentContainerView flFragment = rootView.findViewById(id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            return new DemoCommonFragmentBinding((ConstraintLayout) rootView, flFragment, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
