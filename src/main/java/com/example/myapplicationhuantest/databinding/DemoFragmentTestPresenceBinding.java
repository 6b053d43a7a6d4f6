/*
 * Wraps a LinearLayout-rooted layout holding a Button and an EditText, and exposes both as final
 * public fields alongside getRoot. Inflation, optional attachment and lookup run in a fixed order:
 * inflate, then addView when asked, then bind, which checks the button first and the text field
 * second.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentTestPresenceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnPresenceUsername;

    @NonNull
    public final EditText etPresenceUsername;

    private DemoFragmentTestPresenceBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnPresenceUsername, @NonNull EditText etPresenceUsername) {
        this.rootView = rootView;
        this.btnPresenceUsername = btnPresenceUsername;
        this.etPresenceUsername = etPresenceUsername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentTestPresenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout parameters supplied by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentTestPresenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here keeps the return value as the inflated root; attachment, if requested,
        // happens on the next lines.
        View root = inflater.inflate(R.layout.demo_fragment_test_presence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentTestPresenceBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // Lookup order decides which ID an error reports: when both views are absent, only
            // btn_presence_username is named.
            id = R.id.btn_presence_username;
            Button btnPresenceUsername = rootView.findViewById(id);
            if (btnPresenceUsername == null) {
                break missingId;
            }

            id = R.id.et_presence_username;
            EditText etPresenceUsername = rootView.findViewById(id);
            if (etPresenceUsername == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast even after both children were
            // found.
            return new DemoFragmentTestPresenceBinding((LinearLayout) rootView, btnPresenceUsername,
                    etPresenceUsername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
