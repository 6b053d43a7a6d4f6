/*
 * Binds the five ButterKnife-annotated fields of AlipayMiniProgramCallbackActivity to views in its
 * layout and clears them again. The one-argument constructor searches from the window's decor
 * view; the two-argument one finds each id under source and throws if a view is missing or of the
 * wrong class. unbind nulls the same five fields once and throws on a second call.
 */
package com.quabelix.com.Activity;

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

public class AlipayMiniProgramCallbackActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private AlipayMiniProgramCallbackActivity target;

    @UiThread
    public AlipayMiniProgramCallbackActivity_ViewBinding(AlipayMiniProgramCallbackActivity target) {
        // Searching from the decor view reaches every view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlipayMiniProgramCallbackActivity_ViewBinding(AlipayMiniProgramCallbackActivity target, View source) {
        this.target = target;

        target.titles = Utils.findRequiredViewAsType(source, R.id.titles, "field 'titles'", TextView.class);
        target.succesButton = Utils.findRequiredViewAsType(source, R.id.succes_button, "field 'succesButton'", Button.class);
        // fail_layout is also looked up separately by the activity as failContainer.
        target.failLayout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'failLayout'", RelativeLayout.class);
        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
        target.failButton = Utils.findRequiredViewAsType(source, R.id.fail_button, "field 'failButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlipayMiniProgramCallbackActivity target = this.target;
        // Makes unbinding a one-time operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call stops at the guard above.
        this.target = null;

        target.titles = null;
        target.succesButton = null;
        target.failLayout = null;
        target.arrowBack = null;
        target.failButton = null;
    }
}
