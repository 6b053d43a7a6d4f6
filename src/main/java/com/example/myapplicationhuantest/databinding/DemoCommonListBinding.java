package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class DemoCommonListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EaseRecyclerView rvCommonList;

    @NonNull
    public final SmartRefreshLayout srlCommonRefresh;

    private DemoCommonListBinding(@NonNull ConstraintLayout rootView, @NonNull EaseRecyclerView rvCommonList, @NonNull SmartRefreshLayout srlCommonRefresh) {
        this.rootView = rootView;
        this.rvCommonList = rvCommonList;
        this.srlCommonRefresh = srlCommonRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoCommonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here. Attaching happens below and only
        // when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.demo_common_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoCommonListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so when both views are absent the exception names
            // rv_common_list, not srl_common_refresh.
            id = R.id.rv_common_list;
            EaseRecyclerView rvCommonList = rootView.findViewById(id);
            if (rvCommonList == null) {
                break missingId;
            }

            id = R.id.srl_common_refresh;
            SmartRefreshLayout srlCommonRefresh = rootView.findViewById(id);
            if (srlCommonRefresh == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. A root of any other
            // type throws ClassCastException here.
            return new DemoCommonListBinding((ConstraintLayout) rootView, rvCommonList, srlCommonRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
