/*
 * Binds a RelativeLayout-rooted layout to five children: a LinearLayout container, two ImageButton
 * controls, an ImageView and a TextView. inflate builds the view tree, attaches it to parent only
 * when requested and passes the root to bind. bind checks bottom, btn_pickup, btn_reject,
 * iv_call_anim and tv_inviter_name in that order and throws for the first one missing, so the
 * holder it returns never carries a null field.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoIncomingCallViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * bottom is itself a LinearLayout child, exposed so callers can reach that container as well
     * as the buttons found by ID; findViewById in bind searches the whole tree, so the buttons
     * resolve whether or not they sit inside bottom.
     */
    @NonNull
    public final LinearLayout bottom;

    @NonNull
    public final ImageButton btnPickup;

    @NonNull
    public final ImageButton btnReject;

    @NonNull
    public final ImageView ivCallAnim;

    @NonNull
    public final TextView tvInviterName;

    private DemoIncomingCallViewBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottom, @NonNull ImageButton btnPickup,
            @NonNull ImageButton btnReject, @NonNull ImageView ivCallAnim,
            @NonNull TextView tvInviterName) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.btnPickup = btnPickup;
        this.btnReject = btnReject;
        this.ivCallAnim = ivCallAnim;
        this.tvInviterName = tvInviterName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoIncomingCallViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, so the caller is responsible for placing getRoot in a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoIncomingCallViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the RelativeLayout root required by the cast in
        // bind.
        View root = inflater.inflate(R.layout.demo_incoming_call_view, parent, false);
        if (attachToParent) {
            // Throws when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoIncomingCallViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.bottom;
            LinearLayout bottom = rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.btn_pickup;
            ImageButton btnPickup = rootView.findViewById(id);
            if (btnPickup == null) {
                break missingId;
            }

            id = R.id.btn_reject;
            ImageButton btnReject = rootView.findViewById(id);
            if (btnReject == null) {
                break missingId;
            }

            id = R.id.iv_call_anim;
            ImageView ivCallAnim = rootView.findViewById(id);
            if (ivCallAnim == null) {
                break missingId;
            }

            id = R.id.tv_inviter_name;
            TextView tvInviterName = rootView.findViewById(id);
            if (tvInviterName == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; a root of any type other than
            // RelativeLayout throws ClassCastException here.
            return new DemoIncomingCallViewBinding((RelativeLayout) rootView, bottom, btnPickup,
                    btnReject, ivCallAnim, tvInviterName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
