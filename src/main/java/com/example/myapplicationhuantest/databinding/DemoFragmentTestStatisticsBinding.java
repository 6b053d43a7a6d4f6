/*
 * Maps a layout rooted in a NestedScrollView to thirteen typed child references: three buttons,
 * four spinners, three EditText fields and three TextView displays. inflate creates the tree
 * without attaching it through the inflater, optionally adds it to the parent, and hands it to
 * bind. bind resolves the thirteen IDs one after another, reusing a single id variable so the
 * failure path knows which lookup returned null. Only a complete set reaches the private
 * constructor.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentTestStatisticsBinding implements ViewBinding {
    /**
     * The root is typed as NestedScrollView, so getRoot returns it without a cast on the caller
     * side.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button btnSearchMsg;

    @NonNull
    public final Button btnSearchStatisticsNum;

    @NonNull
    public final Button btnSearchStatisticsSize;

    @NonNull
    public final EditText etEndTime;

    @NonNull
    public final EditText etStartTime;

    @NonNull
    public final Spinner spinnerDirect;

    @NonNull
    public final Spinner spinnerEndTime;

    @NonNull
    public final Spinner spinnerStartTime;

    @NonNull
    public final Spinner spinnerType;

    /**
     * Typed EditText, as is its lookup in bind, so callers can read and set editable text through
     * it.
     */
    @NonNull
    public final EditText tvSearchMsg;

    @NonNull
    public final TextView tvShowMsg;

    @NonNull
    public final TextView tvShowNum;

    @NonNull
    public final TextView tvShowSize;

    /**
     * Private: instances are created only by bind after every lookup succeeded, so no field is
     * null.
     */
    private DemoFragmentTestStatisticsBinding(@NonNull NestedScrollView rootView,
            @NonNull Button btnSearchMsg, @NonNull Button btnSearchStatisticsNum,
            @NonNull Button btnSearchStatisticsSize, @NonNull EditText etEndTime,
            @NonNull EditText etStartTime, @NonNull Spinner spinnerDirect,
            @NonNull Spinner spinnerEndTime, @NonNull Spinner spinnerStartTime,
            @NonNull Spinner spinnerType, @NonNull EditText tvSearchMsg,
            @NonNull TextView tvShowMsg, @NonNull TextView tvShowNum, @NonNull TextView tvShowSize) {
        this.rootView = rootView;
        this.btnSearchMsg = btnSearchMsg;
        this.btnSearchStatisticsNum = btnSearchStatisticsNum;
        this.btnSearchStatisticsSize = btnSearchStatisticsSize;
        this.etEndTime = etEndTime;
        this.etStartTime = etStartTime;
        this.spinnerDirect = spinnerDirect;
        this.spinnerEndTime = spinnerEndTime;
        this.spinnerStartTime = spinnerStartTime;
        this.spinnerType = spinnerType;
        this.tvSearchMsg = tvSearchMsg;
        this.tvShowMsg = tvShowMsg;
        this.tvShowNum = tvShowNum;
        this.tvShowSize = tvShowSize;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentTestStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root gets no layout parameters from a container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentTestStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false means the returned view is the NestedScrollView itself,
        // which bind casts; attaching through the inflater would return parent instead.
        View root = inflater.inflate(R.layout.demo_fragment_test_statistics, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentTestStatisticsBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        missingId: {
            // Each step stores the ID before searching, so a break leaves id pointing at the view
            // that was not found; for example, if only spinner_type is missing, the eight earlier
            // lookups succeed and the message names spinner_type.
            id = R.id.btn_search_msg;
            Button btnSearchMsg = rootView.findViewById(id);
            if (btnSearchMsg == null) {
                break missingId;
            }

            id = R.id.btn_search_statistics_num;
            Button btnSearchStatisticsNum = rootView.findViewById(id);
            if (btnSearchStatisticsNum == null) {
                break missingId;
            }

            id = R.id.btn_search_statistics_size;
            Button btnSearchStatisticsSize = rootView.findViewById(id);
            if (btnSearchStatisticsSize == null) {
                break missingId;
            }

            id = R.id.et_end_time;
            EditText etEndTime = rootView.findViewById(id);
            if (etEndTime == null) {
                break missingId;
            }

            id = R.id.et_start_time;
            EditText etStartTime = rootView.findViewById(id);
            if (etStartTime == null) {
                break missingId;
            }

            id = R.id.spinner_direct;
            Spinner spinnerDirect = rootView.findViewById(id);
            if (spinnerDirect == null) {
                break missingId;
            }

            id = R.id.spinner_end_time;
            Spinner spinnerEndTime = rootView.findViewById(id);
            if (spinnerEndTime == null) {
                break missingId;
            }

            id = R.id.spinner_start_time;
            Spinner spinnerStartTime = rootView.findViewById(id);
            if (spinnerStartTime == null) {
                break missingId;
            }

            id = R.id.spinner_type;
            Spinner spinnerType = rootView.findViewById(id);
            if (spinnerType == null) {
                break missingId;
            }

            id = R.id.tv_search_msg;
            // findViewById is generic, so the declared type here must match the widget in the
            // layout or the assignment fails with ClassCastException.
            EditText tvSearchMsg = rootView.findViewById(id);
            if (tvSearchMsg == null) {
                break missingId;
            }

            id = R.id.tv_show_msg;
            TextView tvShowMsg = rootView.findViewById(id);
            if (tvShowMsg == null) {
                break missingId;
            }

            id = R.id.tv_show_num;
            TextView tvShowNum = rootView.findViewById(id);
            if (tvShowNum == null) {
                break missingId;
            }

            id = R.id.tv_show_size;
            TextView tvShowSize = rootView.findViewById(id);
            if (tvShowSize == null) {
                break missingId;
            }

            // The root cast assumes the layout's top element is a NestedScrollView.
            return new DemoFragmentTestStatisticsBinding((NestedScrollView) rootView, btnSearchMsg,
                    btnSearchStatisticsNum, btnSearchStatisticsSize, etEndTime, etStartTime,
                    spinnerDirect, spinnerEndTime, spinnerStartTime, spinnerType, tvSearchMsg,
                    tvShowMsg, tvShowNum, tvShowSize);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message; it
        // throws Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
