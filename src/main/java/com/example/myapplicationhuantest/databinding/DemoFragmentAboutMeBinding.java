/*
 * Exposes the views of the demo_fragment_about_me screen: a ConstraintLayout root containing a
 * user area (clUser, avatar, nickname and user ID texts), five ArrowItemView rows and a logout
 * button. inflate creates the layout and hands the root to bind. bind fetches ten children one
 * after another and builds the binding only if every one is present. A single missing ID makes
 * bind throw a NullPointerException with that ID's resource name, so the layout and these lookups
 * must be kept in step when views are added, renamed or removed.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.chatdemo.common.widget.ArrowItemView;
import com.hyphenate.easeui.widget.EaseImageView;

public final class DemoFragmentAboutMeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EaseImageView avatar;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final ConstraintLayout clUser;

    @NonNull
    public final ArrowItemView itemAboutHx;

    @NonNull
    public final ArrowItemView itemCommonSet;

    @NonNull
    public final ArrowItemView itemDeveloperSet;

    @NonNull
    public final ArrowItemView itemEmail;

    @NonNull
    public final ArrowItemView itemFeedback;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvUserId;

    private DemoFragmentAboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull EaseImageView avatar, @NonNull Button btnLogout, @NonNull ConstraintLayout clUser, @NonNull ArrowItemView itemAboutHx, @NonNull ArrowItemView itemCommonSet, @NonNull ArrowItemView itemDeveloperSet, @NonNull ArrowItemView itemEmail, @NonNull ArrowItemView itemFeedback, @NonNull TextView tvNickName, @NonNull TextView tvUserId) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnLogout = btnLogout;
        this.clUser = clUser;
        this.itemAboutHx = itemAboutHx;
        this.itemCommonSet = itemCommonSet;
        this.itemDeveloperSet = itemDeveloperSet;
        this.itemEmail = itemEmail;
        this.itemFeedback = itemFeedback;
        this.tvNickName = tvNickName;
        this.tvUserId = tvUserId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DemoFragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DemoFragmentAboutMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent, if any, only contributes layout parameters.
        // The explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.demo_fragment_about_me, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DemoFragmentAboutMeBinding bind(@NonNull View rootView) {
        // id is updated before every lookup and is read only after the labeled block ends, where
        // it names the view that caused the break.
        int id;
        missingId: {
            // The ten lookups run in the order below, and bind stops at the first one that returns
            // null. For example, if item_email and tv_userId were both absent, the exception
            // reports item_email because it is checked first.
            id = R.id.avatar;
            EaseImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btn_logout;
            Button btnLogout = rootView.findViewById(id);
            if (btnLogout == null) {
                break missingId;
            }

            id = R.id.cl_user;
            // clUser is looked up on the root like every other field, so the avatar and the two
            // TextViews are found whether or not they sit inside it.
            ConstraintLayout clUser = rootView.findViewById(id);
            if (clUser == null) {
                break missingId;
            }

            id = R.id.item_about_hx;
            ArrowItemView itemAboutHx = rootView.findViewById(id);
            if (itemAboutHx == null) {
                break missingId;
            }

            id = R.id.item_common_set;
            ArrowItemView itemCommonSet = rootView.findViewById(id);
            if (itemCommonSet == null) {
                break missingId;
            }

            id = R.id.item_developer_set;
            ArrowItemView itemDeveloperSet = rootView.findViewById(id);
            if (itemDeveloperSet == null) {
                break missingId;
            }

            id = R.id.item_email;
            ArrowItemView itemEmail = rootView.findViewById(id);
            if (itemEmail == null) {
                break missingId;
            }

            id = R.id.item_feedback;
            ArrowItemView itemFeedback = rootView.findViewById(id);
            if (itemFeedback == null) {
                break missingId;
            }

            id = R.id.tv_nickName;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_userId;
            TextView tvUserId = rootView.findViewById(id);
            if (tvUserId == null) {
                break missingId;
            }

            // Reaching this line means all ten references are non-null, matching the @NonNull
            // fields. The root cast requires a ConstraintLayout top element.
            return new DemoFragmentAboutMeBinding((ConstraintLayout) rootView, avatar, btnLogout, clUser, itemAboutHx, itemCommonSet, itemDeveloperSet, itemEmail, itemFeedback, tvNickName, tvUserId);
        }
        // Only reached by a break. The numeric ID is converted to its resource name, so the
        // message reads Missing required view with ID: followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
