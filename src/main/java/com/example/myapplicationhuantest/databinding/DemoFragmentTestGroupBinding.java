/*
 * Binds the demo_fragment_test_group layout, whose root is cast to LinearLayout, and exposes one
 * Button and two EditText fields. inflate builds the tree and hands its root to bind. bind checks
 * the three IDs in order and builds the binding only when all of them are present; otherwise it
 * throws, naming the first missing one.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentTestGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMuteGroupMember;

  @NonNull
  public final EditText etMuteGroupId;

  @NonNull
  public final EditText etMuteGroupMember;

  /**
   * Private, so instances come only from bind or inflate; it only stores references.
   */
  private DemoFragmentTestGroupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnMuteGroupMember, @NonNull EditText etMuteGroupId,
      @NonNull EditText etMuteGroupMember) {
    this.rootView = rootView;
    this.btnMuteGroupMember = btnMuteGroupMember;
    this.etMuteGroupId = etMuteGroupId;
    this.etMuteGroupMember = etMuteGroupMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentTestGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFragmentTestGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.demo_fragment_test_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentTestGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // If only et_mute_group_member is absent, the first two lookups succeed and the third breaks
    // out with id set to R.id.et_mute_group_member.
    missingId: {
      id = R.id.btn_mute_group_member;
      Button btnMuteGroupMember = rootView.findViewById(id);
      if (btnMuteGroupMember == null) {
        break missingId;
      }

      id = R.id.et_mute_group_id;
      EditText etMuteGroupId = rootView.findViewById(id);
      if (etMuteGroupId == null) {
        break missingId;
      }

      id = R.id.et_mute_group_member;
      EditText etMuteGroupMember = rootView.findViewById(id);
      if (etMuteGroupMember == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new DemoFragmentTestGroupBinding((LinearLayout) rootView, btnMuteGroupMember,
          etMuteGroupId, etMuteGroupMember);
    }
    // getResourceName maps the failing ID to its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
