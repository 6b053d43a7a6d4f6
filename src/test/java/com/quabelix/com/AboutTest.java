/*
 * Robolectric tests covering the About screen and the pages around it. They walk from the Mine tab
 * into About and its links, unlock the environment switch, and save a new API address, then check
 * that the next login reaches a second HospitalServer. They also check that an empty address is
 * refused, turn on the request log, follow the ARouter routes, and open the agreement, privacy and
 * qualification pages. Each test first stores consent and reruns the application's onCreate.
 */
package com.quabelix.com;

import static com.quabelix.com.AccountTest.logIn;
import static com.quabelix.com.AccountTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quabelix.com.Activity.AboutUsAct;
import com.quabelix.com.Activity.AgreeMentAct;
import com.quabelix.com.Activity.EnvironmentSwitchActivity;
import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.Activity.PrivacyAct;
import com.quabelix.com.Activity.UniversalWebViewJumpActivity;
import com.quabelix.com.Activity.ZiZhiZhanShiAct;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.Fragment.MyFragments;
import com.quabelix.com.Hy.Constant;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.tencent.mmkv.MMKV;

import hospitalserver.HospitalServer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** About, its hidden environment switch, the agreement pages and the routes. */
public class AboutTest extends AppTest {

    @Before
    public void consented() {
        // The stored consent starts the SDKs, MMKV among them.
        Myapplication.editor.putBoolean("isagree", true).commit();
        // Rerunning onCreate after the commit lets the application start with consent already
        // stored in the same test process.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void hiddenGateSwitchesTheAppToATypedAddress() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.help_layout).performClick();
        AboutUsAct about = open(main, AboutUsAct.class);
        about.findViewById(R.id.beianhao_text).performClick();
        UniversalWebViewJumpActivity web = open(about, UniversalWebViewJumpActivity.class);
        // The record-number link loads Constant.BEI_AN_HAO_URL in the shared web page.
        assertEquals(Constant.BEI_AN_HAO_URL, Shadows.shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Ten alternating taps on the name and version texts pass the hidden gate; the next
        // assertion confirms this by finding EnvironmentSwitchActivity started.
        for (int i = 0; i < 10; i++) {
            about.findViewById(R.id.name).performClick();
            about.findViewById(R.id.banben).performClick();
        }
        // Past the gate, a 3 s press on the logo opens the switch once more: once, not twice.
        assertEquals(EnvironmentSwitchActivity.class.getName(), started(about).getComponent().getClassName());
        // Only ACTION_DOWN is sent and the looper is idled for 3 s, so the press is held long
        // enough for the long-press handling to fire.
        about.findViewById(R.id.ima).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        EnvironmentSwitchActivity switcher = open(about, EnvironmentSwitchActivity.class);
        assertNull(started(about));
        // A second server, apart from the AppTest one, to receive requests once the address is
        // switched.
        HospitalServer other = HospitalServer.start(0);
        try {
            // The trailing slash matches the api_url form that the refusal test expects for the
            // default server.
            String address = other.url() + "/";
            type(switcher, R.id.environment_edit_text, address);
            switcher.findViewById(R.id.button_baocun_edit_huanjing).performClick();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertTrue(switcher.isFinishing());
            // Saving finishes the switcher and adds the address to the MMKV string set inputList.
            assertTrue(MMKV.defaultMMKV().decodeStringSet("inputList").contains(address));

            // A fresh onCreate and a new switcher show that the history list is read back from
            // storage.
            RuntimeEnvironment.getApplication().onCreate();
            switcher = Robolectric.buildActivity(EnvironmentSwitchActivity.class).setup().get();
            RecyclerView list = switcher.findViewById(R.id.finRecycler);
            // Scrolling to the end lets the list lay out its last row before its texts are read.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(texts(list).contains(address));
            // Logging in afterwards must reach the new server and not the old one, which the two
            // token maps confirm.
            logIn(Robolectric.buildActivity(LoginAct.class).setup().get(), "13800000001", "abc123456");
            assertTrue(other.tokens.containsValue("13800000001"));
            assertFalse(server.tokens.containsValue("13800000001"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void savingAnEmptyAddressIsRefusedAndTheLogSwitchShowsRequests() {
        loginAs("13800000001", "abc123456"); // the client for this address, without the request log
        EnvironmentSwitchActivity switcher = Robolectric.buildActivity(EnvironmentSwitchActivity.class).setup().get();
        switcher.findViewById(R.id.button_baocun_edit_huanjing).performClick();
        assertEquals("输入的环境为空", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // After the refusal and a 3 s wait, the switcher stays open and api_url still holds the
        // default server's address.
        assertFalse(switcher.isFinishing());
        assertEquals(server.url() + "/", Myapplication.sp.getString("api_url", null));

        // The request-log switch: the next requests show in the notification bar. (A device starts
        // the manifest's providers with the app, Robolectric on their first use: Chuck's is started here.)
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.quabelix.com.chuck.provider");
        // With the request log on, the second login's requests raise exactly one notification.
        switcher.findViewById(R.id.switch_daili_button).performClick();
        loginAs("13800000001", "abc123456");
        NotificationManager notifications = (NotificationManager) switcher.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, Shadows.shadowOf(notifications).size());
    }

    @Test
    public void routesOpenAboutAndGiveTheMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The /app/AboutUsAct path starts AboutUsAct, whose version text reads 版本：1.0.
        ARouter.getInstance().build("/app/AboutUsAct").navigation(main);
        assertEquals("版本：1.0", text(open(main, AboutUsAct.class), R.id.banben));
        // For a fragment path, navigation returns the fragment itself, here MyFragments.
        assertTrue(ARouter.getInstance().build("/app/MyFragments").navigation(main) instanceof MyFragments);
    }

    @Test
    public void mineTabOpensTheAgreementPrivacyAndQualificationPages() {
        MainActivity main = mineTab();
        // The three arrays are parallel: entry i opens page i, whose title must equal title string
        // i.
        int[] entries = {R.id.agree_layout, R.id.privacy_layout, R.id.zizhi_layout};
        int[] titles = {R.string.agreement_title, R.string.privacy_title, R.string.zizhi_title};
        List<Class<? extends android.app.Activity>> pages = Arrays.asList(AgreeMentAct.class, PrivacyAct.class, ZiZhiZhanShiAct.class);
        for (int i = 0; i < 3; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(main.getString(titles[i]), text(open(main, pages.get(i)), R.id.title));
        }
    }
}
