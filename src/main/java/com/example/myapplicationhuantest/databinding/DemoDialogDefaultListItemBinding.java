/*
 * Wraps the demo_dialog_default_list_item layout, whose whole tree is a single TextView, so the
 * root and tvTitle are the same object. inflate builds that view and passes it to bind, which
 * needs no ID lookups and so has no missing-view path.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

import java.util.Objects;

public final class DemoDialogDefaultListItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvTitle;

    private DemoDialogDefaultListItemBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoDialogDefaultListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoDialogDefaultListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.demo_dialog_default_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoDialogDefaultListItemBinding bind(@NonNull View rootView) {
        // Only a null root is rejected here, with a NullPointerException whose message is
        // rootView. A non-null view that is not a TextView fails at the cast below with
        // ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        TextView tvTitle = (TextView) rootView;

        return new DemoDialogDefaultListItemBinding((TextView) rootView, tvTitle);
    }
}
