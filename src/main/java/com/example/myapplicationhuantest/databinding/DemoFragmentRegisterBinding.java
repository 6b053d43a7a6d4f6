/*
 * Binds the demo_fragment_register layout to fifteen typed fields: a Spinner, a CheckBox, six
 * EditText fields, an ImageView, a nested ConstraintLayout, an EaseTitleBar from the easeui widget
 * package, a Button and three TextViews. inflate builds the view tree and passes its root to bind.
 * bind looks up each ID in field order and constructs the binding only when all fifteen are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoFragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner areaCode;

  @NonNull
  public final CheckBox bottomSelect;

  /**
   * Typed as TextView, so any TextView subclass found under bt_get_code satisfies the lookup, but
   * callers see only TextView methods.
   */
  @NonNull
  public final TextView btGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etImgVerificationCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPwdConfirm;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView imgCode;

  /**
   * A ConstraintLayout found beneath the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout layoutAreaCode;

  /**
   * Typed EditText here, while the login binding's llLoginCode is a LinearLayout, so code shared
   * between the two screens cannot treat these fields alike.
   */
  @NonNull
  public final EditText llLoginCode;

  @NonNull
  public final EaseTitleBar toolbarRegister;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Private; reachable only after bind has confirmed that all fifteen views exist, so it performs
   * no checks of its own.
   */
  private DemoFragmentRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Spinner areaCode,
      @NonNull CheckBox bottomSelect, @NonNull TextView btGetCode, @NonNull Button btnLogin,
      @NonNull EditText etImgVerificationCode, @NonNull EditText etLoginPhone,
      @NonNull EditText etLoginPwdConfirm, @NonNull EditText etPhoneNumber,
      @NonNull EditText etVerificationCode, @NonNull ImageView imgCode,
      @NonNull ConstraintLayout layoutAreaCode, @NonNull EditText llLoginCode,
      @NonNull EaseTitleBar toolbarRegister, @NonNull TextView tvAgreement,
      @NonNull TextView tvRegisterTitle) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.bottomSelect = bottomSelect;
    this.btGetCode = btGetCode;
    this.btnLogin = btnLogin;
    this.etImgVerificationCode = etImgVerificationCode;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPwdConfirm = etLoginPwdConfirm;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.imgCode = imgCode;
    this.layoutAreaCode = layoutAreaCode;
    this.llLoginCode = llLoginCode;
    this.toolbarRegister = toolbarRegister;
    this.tvAgreement = tvAgreement;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout root; attaching happens
    // by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.demo_fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentRegisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // The first absent view decides the error. If both img_code and tv_agreement are missing, the
    // block exits at img_code, the tenth lookup, and tv_agreement is never looked up.
    missingId: {
      id = R.id.areaCode;
      Spinner areaCode = rootView.findViewById(id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.bottom_select;
      CheckBox bottomSelect = rootView.findViewById(id);
      if (bottomSelect == null) {
        break missingId;
      }

      id = R.id.bt_get_code;
      // findViewById is generic, so the type check happens at this assignment. A view of an
      // incompatible class under bt_get_code throws ClassCastException here instead of breaking
      // out to the missing-view error.
      TextView btGetCode = rootView.findViewById(id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_img_verification_code;
      EditText etImgVerificationCode = rootView.findViewById(id);
      if (etImgVerificationCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = rootView.findViewById(id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_pwd_confirm;
      EditText etLoginPwdConfirm = rootView.findViewById(id);
      if (etLoginPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.img_code;
      ImageView imgCode = rootView.findViewById(id);
      if (imgCode == null) {
        break missingId;
      }

      id = R.id.layout_area_code;
      ConstraintLayout layoutAreaCode = rootView.findViewById(id);
      if (layoutAreaCode == null) {
        break missingId;
      }

      id = R.id.ll_login_code;
      EditText llLoginCode = rootView.findViewById(id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.toolbar_register;
      EaseTitleBar toolbarRegister = rootView.findViewById(id);
      if (toolbarRegister == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = rootView.findViewById(id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen locals are non-null. The cast requires the layout root to be
      // a ConstraintLayout, or it throws ClassCastException.
      return new DemoFragmentRegisterBinding((ConstraintLayout) rootView, areaCode, bottomSelect,
          btGetCode, btnLogin, etImgVerificationCode, etLoginPhone, etLoginPwdConfirm,
          etPhoneNumber, etVerificationCode, imgCode, layoutAreaCode, llLoginCode, toolbarRegister,
          tvAgreement, tvRegisterTitle);
    }
    // id still holds the failing lookup's ID, which getResourceName turns into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
