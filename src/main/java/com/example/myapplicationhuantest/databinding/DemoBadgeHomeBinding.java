/*
 * Binds the demo_badge_home layout, a ConstraintLayout root with one message TextView. inflate
 * builds the tree and passes it to bind, which finds the TextView by id and builds the holder, or
 * throws a NullPointerException naming the missing id.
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

public final class DemoBadgeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMainHomeMsg;

  private DemoBadgeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMainHomeMsg) {
    this.rootView = rootView;
    this.tvMainHomeMsg = tvMainHomeMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBadgeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBadgeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so parent only supplies layout parameters; the
    // manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_badge_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBadgeHomeBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_main_home_msg is checked, so a failure always names that id.
    missingId: {
      id = R.id.tv_main_home_msg;
      TextView tvMainHomeMsg = rootView.findViewById(id);
      if (tvMainHomeMsg == null) {
        break missingId;
      }

      // The view passed in must be the ConstraintLayout root, or this cast throws.
      return new DemoBadgeHomeBinding((ConstraintLayout) rootView, tvMainHomeMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
