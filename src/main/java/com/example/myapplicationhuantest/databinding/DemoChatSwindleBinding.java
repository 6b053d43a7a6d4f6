/*
 * Wraps the demo_chat_swindle layout, whose binding exposes only its ConstraintLayout root and no
 * child views. inflate creates the tree and bind wraps it without any id lookups.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoChatSwindleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DemoChatSwindleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoChatSwindleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoChatSwindleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, and only when attachToParent is true and parent is
    // non-null.
    View root = inflater.inflate(R.layout.demo_chat_swindle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoChatSwindleBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation, and it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new DemoChatSwindleBinding((ConstraintLayout) rootView);
  }
}
