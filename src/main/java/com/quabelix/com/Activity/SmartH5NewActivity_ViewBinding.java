/*
 * Binds the four views of SmartH5NewActivity's layout into its fields and clears them again, in
 * the way ButterKnife's generated binders work. The one-argument constructor looks the IDs up
 * under the window's decor view, so it works only after the content view is set. unbind() may run
 * once; a second call finds target already null and throws.
 */
package com.quabelix.com.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabelix.com.R;
import com.quabelix.com.View.StatusBarHeightView;

public class SmartH5NewActivity_ViewBinding implements Unbinder {
  private SmartH5NewActivity target;

  @UiThread
  public SmartH5NewActivity_ViewBinding(SmartH5NewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartH5NewActivity_ViewBinding(SmartH5NewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // type, so binding either fills all four fields or fails.
    target.jj = Utils.findRequiredViewAsType(source, R.id.jj, "field 'jj'", StatusBarHeightView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartH5NewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jj = null;
    target.webview = null;
    target.arrowBack = null;
    target.rel = null;
  }
}
