/*
 * Wraps the demo_fragment_dialog_edit layout, which consists of one EditText, so getRoot and
 * etInput return the same view. bind does no ID lookups and cannot report a missing view.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

import java.util.Objects;

public final class DemoFragmentDialogEditBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    @NonNull
    public final EditText etInput;

    private DemoFragmentDialogEditBinding(@NonNull EditText rootView, @NonNull EditText etInput) {
        this.rootView = rootView;
        this.etInput = etInput;
    }

    @Override
    @NonNull
    public EditText getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentDialogEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentDialogEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.demo_fragment_dialog_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentDialogEditBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView. Any non-null root
        // that is not an EditText throws ClassCastException on the cast below.
        Objects.requireNonNull(rootView, "rootView");

        EditText etInput = (EditText) rootView;

        return new DemoFragmentDialogEditBinding((EditText) rootView, etInput);
    }
}
