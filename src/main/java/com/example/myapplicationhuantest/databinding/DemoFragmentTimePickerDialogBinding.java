/*
 * Binds a CardView-rooted layout to six children: two TimePicker widgets and four TextView
 * elements, two of which are named as buttons. inflate builds the tree detached, adds it to parent
 * only on request, and hands it to bind. bind resolves btn_cancel, btn_submit, picker_end,
 * picker_start, tv_divider and tv_title in that order before constructing the holder.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentTimePickerDialogBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * btnCancel and btnSubmit are plain TextView references, so code using them gets only TextView
     * and View methods.
     */
    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnSubmit;

    /**
     * pickerEnd is declared before pickerStart and is looked up first in bind, so a layout missing
     * both reports picker_end.
     */
    @NonNull
    public final TimePicker pickerEnd;

    @NonNull
    public final TimePicker pickerStart;

    @NonNull
    public final TextView tvDivider;

    @NonNull
    public final TextView tvTitle;

    private DemoFragmentTimePickerDialogBinding(@NonNull CardView rootView,
            @NonNull TextView btnCancel, @NonNull TextView btnSubmit, @NonNull TimePicker pickerEnd,
            @NonNull TimePicker pickerStart, @NonNull TextView tvDivider,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.pickerEnd = pickerEnd;
        this.pickerStart = pickerStart;
        this.tvDivider = tvDivider;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached root with no layout parameters derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the CardView root; with true the inflater would
        // return parent, not this layout's root.
        View root = inflater.inflate(R.layout.demo_fragment_time_picker_dialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentTimePickerDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.picker_end;
            TimePicker pickerEnd = rootView.findViewById(id);
            if (pickerEnd == null) {
                break missingId;
            }

            id = R.id.picker_start;
            TimePicker pickerStart = rootView.findViewById(id);
            if (pickerStart == null) {
                break missingId;
            }

            id = R.id.tv_divider;
            TextView tvDivider = rootView.findViewById(id);
            if (tvDivider == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting to CardView requires that root type in the layout; any other root throws
            // ClassCastException after all six lookups have passed.
            return new DemoFragmentTimePickerDialogBinding((CardView) rootView, btnCancel, btnSubmit,
                    pickerEnd, pickerStart, tvDivider, tvTitle);
        }
        // For instance, a layout lacking only tv_title gets through five lookups and reports
        // tv_title's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
