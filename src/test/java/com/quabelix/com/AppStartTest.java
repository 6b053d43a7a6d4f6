/*
 * Checks that the application starts JPush only after consent: with no "isagree" key stored the
 * registration ID is empty, and once the key is stored and onCreate runs again an ID exists.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.jpush.android.api.JPushInterface;

import com.quabelix.com.Base.Myapplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application starts without consent (SDKs off) and, once "isagree" is stored, with them. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithAndWithoutConsent() {
        Myapplication app = (Myapplication) RuntimeEnvironment.getApplication();
        assertFalse(Myapplication.sp.contains("isagree"));
        assertEquals("", JPushInterface.getRegistrationID(app));

        Myapplication.editor.putBoolean("isagree", true).commit();
        // Called by hand so that the second start reads the consent stored just above.
        app.onCreate();
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
    }
}
