/*
 * ButterKnife view binding for WXEntryActivity. The constructor looks up each bound view inside a
 * source view and assigns it to the matching public field of the activity, and unbind clears those
 * fields again. The one-argument constructor uses the window's decor view as the source, so the
 * content view must already be set when it runs.
 */
package com.quabelix.com.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabelix.com.R;
import com.quabelix.com.View.StatusBarHeightView;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another class. The quoted field name is used in that error message.
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrowBack, "field 'arrowBack'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", StatusBarHeightView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", Button.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ImageView.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.success_layout, "field 'successLayout'", RelativeLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ImageView.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", RelativeLayout.class);
    target.succes_button = Utils.findRequiredViewAsType(source, R.id.succes_button, "field 'succes_button'", Button.class);
    target.fail_button = Utils.findRequiredViewAsType(source, R.id.fail_button, "field 'fail_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXEntryActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException
    // instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once bindings are
    // released.
    target.arrowBack = null;
    target.titles = null;
    target.rel = null;
    target.top = null;
    target.tv = null;
    target.view1 = null;
    target.successLayout = null;
    target.view2 = null;
    target.failLayout = null;
    target.succes_button = null;
    target.fail_button = null;
  }
}
