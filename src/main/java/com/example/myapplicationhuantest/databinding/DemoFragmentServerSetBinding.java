/*
 * Binds the demo_fragment_server_set layout to fifteen typed fields: two Buttons, four EditText
 * fields, four TextViews, three Switch widgets, a ConstraintLayout Group and an EaseTitleBar.
 * inflate builds the view tree and hands its root to bind. bind looks up each ID in field order
 * and builds the instance only when every lookup returns a view; otherwise it throws, naming the
 * first missing ID.
 */
package com.example.myapplicationhuantest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class DemoFragmentServerSetBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnServer;

  @NonNull
  public final EditText etAppkey;

  @NonNull
  public final EditText etServerAddress;

  /**
   * Declared and looked up as a TextView, not an EditText, whatever its et prefix suggests;
   * callers get only TextView methods.
   */
  @NonNull
  public final TextView etServerHint;

  @NonNull
  public final EditText etServerPort;

  @NonNull
  public final EditText etServerRest;

  /**
   * A ConstraintLayout Group references other views by ID and applies its visibility to all of
   * them; bind looks it up like any other view.
   */
  @NonNull
  public final Group groupServerSet;

  /**
   * The three switch fields are android.widget.Switch, so each view at a switch ID must be
   * assignable to that class or the lookup assignment throws ClassCastException.
   */
  @NonNull
  public final Switch switchHttpsSet;

  @NonNull
  public final Switch switchServer;

  @NonNull
  public final Switch switchSpecifyServer;

  @NonNull
  public final EaseTitleBar toolbarServer;

  @NonNull
  public final TextView tvHttpsSet;

  @NonNull
  public final TextView tvServerSpecify;

  @NonNull
  public final TextView tvServerTitle;

  /**
   * Private; only bind calls it, after confirming that all fifteen lookups succeeded, so it just
   * stores the references.
   */
  private DemoFragmentServerSetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset,
      @NonNull Button btnServer, @NonNull EditText etAppkey, @NonNull EditText etServerAddress,
      @NonNull TextView etServerHint, @NonNull EditText etServerPort,
      @NonNull EditText etServerRest, @NonNull Group groupServerSet,
      @NonNull Switch switchHttpsSet, @NonNull Switch switchServer,
      @NonNull Switch switchSpecifyServer, @NonNull EaseTitleBar toolbarServer,
      @NonNull TextView tvHttpsSet, @NonNull TextView tvServerSpecify,
      @NonNull TextView tvServerTitle) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnServer = btnServer;
    this.etAppkey = etAppkey;
    this.etServerAddress = etServerAddress;
    this.etServerHint = etServerHint;
    this.etServerPort = etServerPort;
    this.etServerRest = etServerRest;
    this.groupServerSet = groupServerSet;
    this.switchHttpsSet = switchHttpsSet;
    this.switchServer = switchServer;
    this.switchSpecifyServer = switchSpecifyServer;
    this.toolbarServer = toolbarServer;
    this.tvHttpsSet = tvHttpsSet;
    this.tvServerSpecify = tvServerSpecify;
    this.tvServerTitle = tvServerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoFragmentServerSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoFragmentServerSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself and still lets parent supply layout params.
    // Attaching is done separately below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.demo_fragment_server_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoFragmentServerSetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Each check either continues or breaks out with id set to the view just tried. For example,
    // if switch_server is missing, the block stops at the tenth lookup and switch_specify_server
    // onward is never searched.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_server;
      Button btnServer = rootView.findViewById(id);
      if (btnServer == null) {
        break missingId;
      }

      id = R.id.et_appkey;
      EditText etAppkey = rootView.findViewById(id);
      if (etAppkey == null) {
        break missingId;
      }

      id = R.id.et_server_address;
      EditText etServerAddress = rootView.findViewById(id);
      if (etServerAddress == null) {
        break missingId;
      }

      id = R.id.et_server_hint;
      TextView etServerHint = rootView.findViewById(id);
      if (etServerHint == null) {
        break missingId;
      }

      id = R.id.et_server_port;
      EditText etServerPort = rootView.findViewById(id);
      if (etServerPort == null) {
        break missingId;
      }

      id = R.id.et_server_rest;
      EditText etServerRest = rootView.findViewById(id);
      if (etServerRest == null) {
        break missingId;
      }

      id = R.id.group_server_set;
      Group groupServerSet = rootView.findViewById(id);
      if (groupServerSet == null) {
        break missingId;
      }

      id = R.id.switch_https_set;
      Switch switchHttpsSet = rootView.findViewById(id);
      if (switchHttpsSet == null) {
        break missingId;
      }

      id = R.id.switch_server;
      Switch switchServer = rootView.findViewById(id);
      if (switchServer == null) {
        break missingId;
      }

      id = R.id.switch_specify_server;
      Switch switchSpecifyServer = rootView.findViewById(id);
      if (switchSpecifyServer == null) {
        break missingId;
      }

      id = R.id.toolbar_server;
      EaseTitleBar toolbarServer = rootView.findViewById(id);
      if (toolbarServer == null) {
        break missingId;
      }

      id = R.id.tv_https_set;
      TextView tvHttpsSet = rootView.findViewById(id);
      if (tvHttpsSet == null) {
        break missingId;
      }

      id = R.id.tv_server_specify;
      TextView tvServerSpecify = rootView.findViewById(id);
      if (tvServerSpecify == null) {
        break missingId;
      }

      id = R.id.tv_server_title;
      TextView tvServerTitle = rootView.findViewById(id);
      if (tvServerTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen locals are non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DemoFragmentServerSetBinding((ConstraintLayout) rootView, btnReset, btnServer,
          etAppkey, etServerAddress, etServerHint, etServerPort, etServerRest, groupServerSet,
          switchHttpsSet, switchServer, switchSpecifyServer, toolbarServer, tvHttpsSet,
          tvServerSpecify, tvServerTitle);
    }
    // The message carries the package:type/entry name of the failing ID, as returned by
    // getResourceName, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
