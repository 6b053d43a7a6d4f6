/*
 * Binds one contact row from the demo_contact_item layout: a RelativeLayout root holding a
 * CheckBox, an ImageView and a TextView. Callers get the row either through inflate, which creates
 * the views and then calls bind, or by passing an existing row view to bind. bind resolves the
 * three children in a fixed order. On the first missing one it leaves its labeled block and throws
 * with that ID's name.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoContactItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView headIcon;

    @NonNull
    public final TextView name;

    private DemoContactItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox, @NonNull ImageView headIcon, @NonNull TextView name) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.headIcon = headIcon;
        this.name = name;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached, and only added to parent afterwards if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.demo_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoContactItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findViewById checks the root itself and then its descendants, so a matching ID
            // anywhere in the row satisfies the lookup.
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.head_icon;
            ImageView headIcon = rootView.findViewById(id);
            if (headIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            return new DemoContactItemBinding((RelativeLayout) rootView, checkbox, headIcon, name);
        }
        // getResourceName turns the numeric ID into its full resource name, for example a name
        // ending in id/head_icon when the second lookup failed. An ID unknown to these resources
        // would raise Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
