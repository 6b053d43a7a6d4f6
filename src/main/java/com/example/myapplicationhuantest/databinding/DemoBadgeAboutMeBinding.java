/*
 * Binds the demo_badge_about_me layout, a ConstraintLayout root with a single message TextView.
 * inflate builds the tree and passes it to bind, which finds the TextView or throws a
 * NullPointerException naming its id.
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

public final class DemoBadgeAboutMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMainAboutMeMsg;

  private DemoBadgeAboutMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMainAboutMeMsg) {
    this.rootView = rootView;
    this.tvMainAboutMeMsg = tvMainAboutMeMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBadgeAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBadgeAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached by the inflater itself; a true attachToParent adds it to parent
    // here, which fails if parent is null.
    View root = inflater.inflate(R.layout.demo_badge_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBadgeAboutMeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the id reported on failure can only be tv_main_about_me_msg.
    missingId: {
      id = R.id.tv_main_about_me_msg;
      TextView tvMainAboutMeMsg = rootView.findViewById(id);
      if (tvMainAboutMeMsg == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout or the cast throws.
      return new DemoBadgeAboutMeBinding((ConstraintLayout) rootView, tvMainAboutMeMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
