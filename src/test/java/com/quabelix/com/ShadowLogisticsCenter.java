package com.quabelix.com;

import com.alibaba.android.arouter.core.LogisticsCenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ARouter finds its route classes by scanning the app's dex files, which a JVM does not have. Its
 * register plugin instead fills LogisticsCenter.loadRouterMap() with register() calls for the
 * route classes at build time; this shadow (robolectric.properties: shadows) makes that same call
 * for arouter-api's own routes and the app's route root.
 */
@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app"};

    @Implementation
    protected static void loadRouterMap() {
        for (String name : ROUTE_CLASSES) {
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register",
                    ClassParameter.from(String.class, name));
        }
    }
}
