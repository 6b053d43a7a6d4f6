/*
 * Binds the demo_badge_friends layout, a ConstraintLayout root with one message TextView. inflate
 * creates the tree and calls bind, which finds that TextView by id and builds the holder, or
 * throws a NullPointerException naming the id when it is absent.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoBadgeFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMainFriendsMsg;

  private DemoBadgeFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMainFriendsMsg) {
    this.rootView = rootView;
    this.tvMainFriendsMsg = tvMainFriendsMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBadgeFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBadgeFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater; it happens below only if asked for, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.demo_badge_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBadgeFriendsBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_main_friends_msg breaks out to the code after the block, which reports that
    // single id.
    missingId: {
      id = R.id.tv_main_friends_msg;
      TextView tvMainFriendsMsg = rootView.findViewById(id);
      if (tvMainFriendsMsg == null) {
        break missingId;
      }

      // Casting assumes the passed view is the ConstraintLayout root of this layout.
      return new DemoBadgeFriendsBinding((ConstraintLayout) rootView, tvMainFriendsMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
