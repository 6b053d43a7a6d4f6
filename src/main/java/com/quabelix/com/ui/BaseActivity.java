/*
 * Base screen that stores each newly created activity in a shared static context and makes the
 * status bar translucent. On devices with a navigation bar, it also hands the content root to a
 * navigation-bar helper.
 */
package com.quabelix.com.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.hyphenate.easeui.ui.base.EaseBaseActivity;
import com.quabelix.com.Utils.StatusBarUtil;

@SuppressLint("Registered")
public class BaseActivity extends EaseBaseActivity {
    /**
     * Each subclass's onCreate overwrites this, so it points at the most recently created
     * activity.
     */
    public static Context mContext;
    public  void main(){
        System.out.println("je");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // Only devices that report a navigation bar get the content view passed to the helper.
        if (StatusBarUtil.NavigationBarUtil.hasNavigationBar(this)) {
            StatusBarUtil.NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
