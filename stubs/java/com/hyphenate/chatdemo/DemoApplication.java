// Stand-in for the chat module's DemoApplication: the app hands it its Application, whose
// activity lifecycle it then follows through the given callbacks.
package com.hyphenate.chatdemo;

import android.app.Application;
import android.content.SharedPreferences;

import com.hyphenate.chatdemo.common.interfaceOrImplement.UserActivityLifecycleCallbacks;

public class DemoApplication {
    public static void setApplication(Application application, UserActivityLifecycleCallbacks callbacks,
                                      SharedPreferences preferences) {
        application.registerActivityLifecycleCallbacks(callbacks);
    }
}
