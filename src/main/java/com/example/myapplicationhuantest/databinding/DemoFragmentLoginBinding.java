/*
 * Wraps the view tree of the demo_fragment_login layout and exposes thirteen of its child views as
 * typed final fields, so callers avoid repeated lookups. Either inflate overload builds the tree
 * and hands its root to bind, or a caller passes an already-inflated root to bind directly. bind
 * looks up every field's ID under that root in a fixed order, then either builds the instance or
 * throws, naming the first ID it could not find.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;

public final class DemoFragmentLoginBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once by the constructor, which bind reaches only after
   * each lookup returned non-null, so none of these fields is ever null.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginDeveloper;

  @NonNull
  public final TextView tvLoginIm;

  @NonNull
  public final TextView tvLoginRegister;

  @NonNull
  public final TextView tvLoginResetPassword;

  @NonNull
  public final TextView tvLoginToken;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so instances come only from bind or the inflate overloads that delegate to it; it
   * stores references and checks nothing itself.
   */
  private DemoFragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox cbSelect, @NonNull EditText etLoginCode, @NonNull EditText etLoginPhone,
      @NonNull LinearLayout llLoginCode, @NonNull TextView tvAgreement,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginDeveloper,
      @NonNull TextView tvLoginIm, @NonNull TextView tvLoginRegister,
      @NonNull TextView tvLoginResetPassword, @NonNull TextView tvLoginToken,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbSelect = cbSelect;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.llLoginCode = llLoginCode;
    this.tvAgreement = tvAgreement;
    this.tvGetCode = tvGetCode;
    this.tvLoginDeveloper = tvLoginDeveloper;
    this.tvLoginIm = tvLoginIm;
    this.tvLoginRegister = tvLoginRegister;
    this.tvLoginResetPassword = tvLoginResetPassword;
    this.tvLoginToken = tvLoginToken;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Passing false still lets the inflater build
    // the root's layout params from parent, and it makes inflate return the layout root rather
    // than the parent, so bind always gets the right view.
    View root = inflater.inflate(R.layout.demo_fragment_login, parent, false);
    // A true attachToParent requires a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // A failed lookup breaks out to the throw below, while success returns from inside the block,
    // so code after the block runs only when a view is missing. Lookups run in field order: if
    // btn_login through tv_agreement are present but tv_get_code is absent, the seventh lookup
    // breaks out with id equal to R.id.tv_get_code.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      EditText etLoginCode = rootView.findViewById(id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_code;
      LinearLayout llLoginCode = rootView.findViewById(id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_login_developer;
      TextView tvLoginDeveloper = rootView.findViewById(id);
      if (tvLoginDeveloper == null) {
        break missingId;
      }

      id = R.id.tv_login_im;
      TextView tvLoginIm = rootView.findViewById(id);
      if (tvLoginIm == null) {
        break missingId;
      }

      id = R.id.tv_login_register;
      TextView tvLoginRegister = rootView.findViewById(id);
      if (tvLoginRegister == null) {
        break missingId;
      }

      id = R.id.tv_login_reset_password;
      TextView tvLoginResetPassword = rootView.findViewById(id);
      if (tvLoginResetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_token;
      TextView tvLoginToken = rootView.findViewById(id);
      if (tvLoginToken == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here instead of the missing-view error.
      return new DemoFragmentLoginBinding((ConstraintLayout) rootView, btnLogin, cbSelect,
          etLoginCode, etLoginPhone, llLoginCode, tvAgreement, tvGetCode, tvLoginDeveloper,
          tvLoginIm, tvLoginRegister, tvLoginResetPassword, tvLoginToken, tvVersion);
    }
    // getResourceName turns the integer ID into its package:type/entry form, so the message ends
    // in something like id/tv_get_code rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
