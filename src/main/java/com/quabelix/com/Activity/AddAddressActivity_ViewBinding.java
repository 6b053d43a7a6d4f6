/*
 * Binds AddAddressActivity's view fields to views in its layout and clears them again. The
 * one-argument constructor looks up views under the window's decor view; the two-argument one
 * finds each id under source and throws if a view is missing or of the wrong class. unbind nulls
 * the same twelve fields once, and a second call throws.
 */
package com.quabelix.com.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quabelix.com.R;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.View.SwitchButton;

public class AddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private AddAddressActivity target;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        target.arrowBack = Utils.findRequiredViewAsType(source, R.id.arrow_back, "field 'arrowBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.addPerson = Utils.findRequiredViewAsType(source, R.id.addPerson, "field 'addPerson'", TextView.class);
        target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", StatusBarHeightView.class);
        // Bound as a plain View, so no class check is made for this id.
        target.recent = Utils.findRequiredView(source, R.id.recent, "field 'recent'");
        target.shengshi = Utils.findRequiredViewAsType(source, R.id.shengshi, "field 'shengshi'", TextView.class);
        target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", Button.class);
        target.swic = Utils.findRequiredViewAsType(source, R.id.swic, "field 'swic'", SwitchButton.class);
        target.shoujianren = Utils.findRequiredViewAsType(source, R.id.shoujianren, "field 'shoujianren'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.Phone, "field 'phone'", EditText.class);
        target.adderssDetial = Utils.findRequiredViewAsType(source, R.id.adderss_detial, "field 'adderssDetial'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // Makes unbinding a one-time operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call fails at the guard above.
        this.target = null;

        target.arrowBack = null;
        target.title = null;
        target.addPerson = null;
        target.rel = null;
        target.top = null;
        target.recent = null;
        target.shengshi = null;
        target.add = null;
        target.swic = null;
        target.shoujianren = null;
        target.phone = null;
        target.adderssDetial = null;
    }
}
