/*
 * Binds the ten views of VideoPlayActivity's layout into its public fields and clears them again,
 * in the way ButterKnife's generated binders work; ButterKnife.bind in onCreate leads here. The
 * one-argument constructor looks the IDs up under the window's decor view, so it works only after
 * setContentView.
 */
package com.quabelix.com.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabelix.com.R;
import com.quabelix.com.View.StatusBarHeightView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // type, so a layout missing any of these views fails at bind time and not at first use.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
    target.arrowClose = Utils.findRequiredViewAsType(source, R.id.arrow_close, "field 'arrowClose'", ImageView.class);
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.jj = Utils.findRequiredViewAsType(source, R.id.jj, "field 'jj'", StatusBarHeightView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.videoweb = Utils.findRequiredViewAsType(source, R.id.videoweb, "field 'videoweb'", WebView.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoIntruction = Utils.findRequiredViewAsType(source, R.id.video_intruction, "field 'videoIntruction'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind nulls all ten fields; a second call throws, because target was cleared by the first.
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.arrowBack = null;
    target.arrowClose = null;
    target.rel = null;
    target.jj = null;
    target.flVideo = null;
    target.videoweb = null;
    target.videoTitle = null;
    target.videoIntruction = null;
    target.total = null;
  }
}
