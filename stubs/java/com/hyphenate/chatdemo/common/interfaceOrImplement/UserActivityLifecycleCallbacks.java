// Stand-in for the chat module's UserActivityLifecycleCallbacks: the chat module's activity
// lifecycle listener. The chat screens that it served are not rebuilt, so it does nothing.
package com.hyphenate.chatdemo.common.interfaceOrImplement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class UserActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
