package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabelix.com.Activity.CreatCardAct;
import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.HoleResponse;
import com.quabelix.com.modle.TokenBean;
import com.quabelix.com.modle.UserModle;

import hospitalserver.HospitalServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Each test gets its own server stand-in on a free loopback port, and the app pointed at it by "api_url". */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HospitalServer server;

    @Before
    public void startServer() throws Exception {
        server = HospitalServer.start(0);
        Myapplication.sp.edit().putString("api_url", server.url() + "/").commit();
        ConstantViewMolde.Companion.clearUser(); // the logged-in user is cached in a static field
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests run on RxJava's io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in the way LoginAct does once the server has answered: token, then the user. */
    protected static UserModle loginAs(String phone, String password) {
        HoleResponse<TokenBean> token = IpUrl.ins.getInstance()
                .Token("residentApp", "YOUR_CLIENT_SECRET", phone, password).toBlocking().first();
        ConstantViewMolde.Companion.setToken(token.getData().getAccess_token());
        UserModle user = IpUrl.ins.getInstance().getUser(token.getData().getAccess_token()).toBlocking().first().getData();
        ConstantViewMolde.Companion.SetUser(user);
        return user;
    }

    /** The texts of every TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Opens the screen with the intent; an intent that names a screen must name this one. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        if (intent != null && intent.getComponent() != null) {
            assertEquals(type.getName(), intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that the given one started last, which must be this one. */
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Fills in CreatCardAct, the SMS code that the server sent included; gives it before it is sent. */
    protected CreatCardAct fillCard(CreatCardAct add, String name, String idCard, String phone) {
        type(add, R.id.name, name);
        type(add, R.id.idcard, idCard);
        type(add, R.id.phone, phone);
        add.findViewById(R.id.vcode_text).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        type(add, R.id.vcode, server.lastSmsCode(phone));
        return add;
    }

    protected static void sendCard(CreatCardAct add) {
        add.findViewById(R.id.sure).performClick();
        waitFor("the card to be added", add::isFinishing);
    }

    /** The activity that the given one started last. */
    public static Intent started(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
