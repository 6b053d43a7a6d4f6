/*
 * Covers older screens and helpers still in the app: the MVP sample's list from the server, the
 * older home fragments' grid entries and news flipper, demo screens, the chat user lookup and the
 * headset receiver. Tests that use server data log in first, and each waits for asynchronous work
 * with waitFor before asserting.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Activity.DoctorSearchAct;
import com.quabelix.com.Activity.DragRecyAct;
import com.quabelix.com.Activity.ElePaymentAct;
import com.quabelix.com.Activity.MvpAct;
import com.quabelix.com.Activity.PayServiceAct;
import com.quabelix.com.Fragment.HomeFragemnt;
import com.quabelix.com.cache.UserWebManager;
import com.quabelix.com.conference.ConferenceInviteActivity;
import com.quabelix.com.modle.UserWebInfo;
import com.quabelix.com.Fragment.HomeFragemnts;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The older parts of the first commit: the older home tabs, the MVP sample's list and the headset receiver. */
public class SamplesTest extends AppTest {

    @Test
    public void mvpSampleListsTheUsersVisitsFromTheServer() {
        loginAs("13800000001", "abc123456");
        MvpAct act = Robolectric.buildActivity(MvpAct.class).setup().get();
        // The button starts the visit load.
        act.findViewById(R.id.button).performClick();
        RecyclerView list = act.findViewById(R.id.mvp_recycle);
        waitFor("the visits", () -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) is an unspecified measure; the layout after it gives the rows a 1080 by
        // 1920 area so they exist as children whose texts can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(String.join("|", texts(list)).contains("王建国"));
    }

    @Test
    public void olderHomeTabsOpenTheirEntries() {
        loginAs("13800000001", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragemnts older = new HomeFragemnts();
        // commitNow adds the fragment at once, so requireView works on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, older).commitNow();
        GridView grid = older.requireView().findViewById(R.id.grid);
        // Position 0 of this grid opens ElePaymentAct; no item view is needed for the click.
        grid.performItemClick(null, 0, 0);
        assertEquals(ElePaymentAct.class.getName(), started(main).getComponent().getClassName());

        HomeFragemnt oldest = new HomeFragemnt();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, oldest).commitNow();
        GridView homeGrid = oldest.requireView().findViewById(R.id.home_grid);
        // Position 7 of the oldest grid opens PayServiceAct.
        homeGrid.performItemClick(null, 7, 7);
        assertEquals(PayServiceAct.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void oldestHomeTabsNewsOpenBeforeTheyCameAndKeepOnePageEachWhenTheViewIsMadeAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        HomeFragemnt oldest = new HomeFragemnt();
        fragments.beginTransaction().add(R.id.main_content, oldest).commitNow();
        ViewFlipper news = oldest.requireView().findViewById(R.id.main_view_flipper);
        news.performClick();
        // Tapped before any news has arrived, the flipper still starts a screen, with an empty id.
        assertEquals("", started(main).getStringExtra("id"));
        waitFor("the news", () -> news.getChildCount() > 0);

        // Back from the back stack: the view is made again and asks for the news again.
        fragments.beginTransaction().detach(oldest).commitNow();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // the banner's next turn
        fragments.beginTransaction().attach(oldest).commitNow();
        ViewFlipper again = oldest.requireView().findViewById(R.id.main_view_flipper);
        waitFor("the news again", () -> again.getChildCount() > 0);
        // The new flipper has as many pages as the first, so each news item is added once.
        assertEquals(news.getChildCount(), again.getChildCount());
    }

    @Test
    public void demoScreensShowTheirRows() {
        DoctorSearchAct search = Robolectric.buildActivity(DoctorSearchAct.class).setup().get();
        // The doctor search shows 21 rows without a server.
        assertEquals(21, ((RecyclerView) search.findViewById(R.id.sear_recycle)).getAdapter().getItemCount());
        ((TextView) search.findViewById(R.id.search_top)).setText("王");
        // With text typed the button reads as a search; cleared, its tap closes the screen.
        assertEquals("搜索", ((TextView) search.findViewById(R.id.search)).getText().toString());
        ((TextView) search.findViewById(R.id.search_top)).setText("");
        search.findViewById(R.id.search).performClick();
        assertTrue(search.isFinishing());

        DragRecyAct drag = Robolectric.buildActivity(DragRecyAct.class).setup().get();
        assertTrue(((RecyclerView) drag.findViewById(R.id.content)).getAdapter().getItemCount() > 0);
        // The invite screen opens without finishing itself.
        assertFalse(Robolectric.buildActivity(ConferenceInviteActivity.class).setup().get().isFinishing());
    }

    @Test
    public void chatPartnersNamesComeFromTheServer() {
        loginAs("13800000001", "abc123456");
        // A one-element array lets the callback store the result from inside the lambda.
        UserWebInfo[] found = new UserWebInfo[1];
        UserWebManager.getUserInfoAync("ys_wang201", info -> found[0] = info);
        waitFor("the names", () -> found[0] != null);
        assertEquals("王建国", found[0].getNickName());
        assertEquals("ys_wang201", found[0].getOpenID());
    }

    @Test
    public void headsetReceiverHearsThePlug() {
        // State 1 means a headset was plugged in and microphone 1 that it has a microphone; the
        // log line reports both as true.
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1);
        RuntimeEnvironment.getApplication().sendBroadcast(plug);
        waitFor("the receiver", () -> ShadowLog.getLogsForTag("HeadsetReceiver").size() > 0);
        assertEquals("耳机插入: true, 有麦克风: true", ShadowLog.getLogsForTag("HeadsetReceiver").get(0).msg);
    }
}
