/*
 * Binds the demo_fragment_dialog_base layout, whose root is a CardView holding a title TextView,
 * cancel and confirm Buttons, a middle RelativeLayout, a ConstraintLayout Group and a plain top
 * View. inflate produces the tree and calls bind. bind checks the six IDs in order and returns a
 * binding only when all are found. Otherwise it throws a NullPointerException with the first
 * missing ID's resource name.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentDialogBaseBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button btnDialogCancel;

    @NonNull
    public final Button btnDialogConfirm;

    @NonNull
    public final Group groupMiddle;

    @NonNull
    public final RelativeLayout rlDialogMiddle;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final View viewTop;

    private DemoFragmentDialogBaseBinding(@NonNull CardView rootView, @NonNull Button btnDialogCancel, @NonNull Button btnDialogConfirm, @NonNull Group groupMiddle, @NonNull RelativeLayout rlDialogMiddle, @NonNull TextView tvDialogTitle, @NonNull View viewTop) {
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.groupMiddle = groupMiddle;
        this.rlDialogMiddle = rlDialogMiddle;
        this.tvDialogTitle = tvDialogTitle;
        this.viewTop = viewTop;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a parent only supplies layout parameters. The addView
        // call below attaches it when asked.
        View root = inflater.inflate(R.layout.demo_fragment_dialog_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentDialogBaseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_dialog_cancel;
            Button btnDialogCancel = rootView.findViewById(id);
            if (btnDialogCancel == null) {
                break missingId;
            }

            id = R.id.btn_dialog_confirm;
            Button btnDialogConfirm = rootView.findViewById(id);
            if (btnDialogConfirm == null) {
                break missingId;
            }

            // Group is a ConstraintLayout helper view that changes the visibility of the views it
            // references. It still carries an ID in the tree, so it is found and required like the
            // others.
            id = R.id.group_middle;
            Group groupMiddle = rootView.findViewById(id);
            if (groupMiddle == null) {
                break missingId;
            }

            id = R.id.rl_dialog_middle;
            RelativeLayout rlDialogMiddle = rootView.findViewById(id);
            if (rlDialogMiddle == null) {
                break missingId;
            }

            id = R.id.tv_dialog_title;
            TextView tvDialogTitle = rootView.findViewById(id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            // viewTop is kept as a plain View, so any view type with this ID passes. It is also
            // the last lookup, so it is reported only when every earlier ID was found.
            id = R.id.view_top;
            View viewTop = rootView.findViewById(id);
            if (viewTop == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed.
            return new DemoFragmentDialogBaseBinding((CardView) rootView, btnDialogCancel, btnDialogConfirm, groupMiddle, rlDialogMiddle, tvDialogTitle, viewTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
