/*
 * Turns a LinearLayout-rooted layout into typed references to two EditText fields and a TextView.
 * Both inflate overloads end in bind, which looks up each child by ID and builds the holder only
 * if all three exist; otherwise it throws with the first absent ID.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentTestInputListenerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final EditText etInputUsername;

    @NonNull
    public final TextView tvStatus;

    private DemoFragmentTestInputListenerBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etInput, @NonNull EditText etInputUsername,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.etInput = etInput;
        this.etInputUsername = etInputUsername;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentTestInputListenerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller must add getRoot to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentTestInputListenerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so the returned view is always the layout root
        // that bind expects; parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.demo_fragment_test_input_listener, parent, false);
        if (attachToParent) {
            // An attachToParent of true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentTestInputListenerBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.et_input;
            EditText etInput = rootView.findViewById(id);
            if (etInput == null) {
                break missingId;
            }

            id = R.id.et_input_username;
            EditText etInputUsername = rootView.findViewById(id);
            if (etInputUsername == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, otherwise
            // ClassCastException.
            return new DemoFragmentTestInputListenerBinding((LinearLayout) rootView, etInput,
                    etInputUsername, tvStatus);
        }
        // Example: if et_input is found but et_input_username is not, id holds et_input_username
        // and the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
