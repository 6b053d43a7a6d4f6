/*
 * Binds a LinearLayout-rooted layout to a RadioButton and a TextView. inflate builds the view tree
 * and optionally attaches it, and bind looks up iv_arrow and then tv_content, constructing the
 * holder only when both exist.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoItemAppkeyManageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared and looked up as a RadioButton, so callers have the checked-state methods of
     * CompoundButton on it.
     */
    @NonNull
    public final RadioButton ivArrow;

    @NonNull
    public final TextView tvContent;

    private DemoItemAppkeyManageBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton ivArrow, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoItemAppkeyManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the root is neither attached nor given container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoItemAppkeyManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attachment keeps the returned view the root that bind casts.
        View root = inflater.inflate(R.layout.demo_item_appkey_manage, parent, false);
        if (attachToParent) {
            // A null parent together with attachToParent true throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoItemAppkeyManageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.iv_arrow;
            RadioButton ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new DemoItemAppkeyManageBinding((LinearLayout) rootView, ivArrow, tvContent);
        }
        // Example: with iv_arrow present and tv_content absent, id was last set to tv_content,
        // which the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
