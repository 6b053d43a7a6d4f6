/*
 * Covers the messages tab and push handling. It checks a logged-in user's messages page by page
 * and the detail of one message. It checks that a refresh the server refuses clears the rows, that
 * a push raises a notification only for a logged-in user and that opening the notification starts
 * MainActivity. It also checks the stored flag that follows setting and deleting the JPush alias.
 * The state shared between tests is the logged-in user and token, set through loginAs and
 * ConstantViewMolde. Each step idles the main looper or polls with waitFor before asserting,
 * because both the server calls and the broadcasts complete asynchronously.
 */
package com.quabelix.com;

import static com.quabelix.com.BillTest.refusedRefreshLeavesNoRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Activity.MessageDetialAct;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.UserModle;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Messages (the 消息 tab and a message's detail) and push notifications. */
@Config(qualifiers = "w400dp-h2000dp")
public class MessageTest extends AppTest {

    @Test
    public void messagesAreListedNewestFirstPageByPageAndOneOpensItsDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(); // the tabs' first refresh, logged out
        loginAs("13800000001", "abc123456"); // as the mine tab's login does
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        RecyclerView rows = main.findViewById(R.id.MessRecycle);
        // The first page holds ten messages, and more than one row must be laid out before rows
        // are read by index.
        waitFor("a page of messages", () -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 1);
        assertEquals("系统维护公告", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("问诊回复通知", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The second row's message id must travel in the intent that opens the detail screen.
        rows.getChildAt(1).performClick();
        Intent open = started(main);
        assertEquals(MessageDetialAct.class.getName(), open.getComponent().getClassName());
        assertEquals("50011", open.getStringExtra("id"));
        MessageDetialAct detail = Robolectric.buildActivity(MessageDetialAct.class, open).setup().get();
        waitFor("the message", () -> "问诊回复通知".equals(((TextView) detail.findViewById(R.id.type)).getText().toString()));
        assertEquals("2024-06-15 14:22:00", ((TextView) detail.findViewById(R.id.time)).getText().toString());

        // Pulling the list up loads the two older messages, and then there are no more.
        rows.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        // The list's parent is the refresh layout that receives the drag.
        View smart = (View) rows.getParent();
        float x = smart.getWidth() / 2f, y = smart.getHeight() / 2f;
        // Down at the centre, then move and up 300 px higher, which is an upward drag.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            smart.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, action == MotionEvent.ACTION_DOWN ? y : y - 300, 0));
        }
        // Ten rows plus the two older messages make twelve.
        waitFor("the older messages", () -> rows.getAdapter().getItemCount() == 12);
        assertTrue(texts(smart).contains("没有更多数据了"));
    }

    @Test
    public void aRefreshThatTheServerRefusesLeavesNoStaleRows() {
        loginAs("13800000001", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(2).performClick();
        RecyclerView rows = main.findViewById(R.id.MessRecycle);
        waitFor("a page of messages", () -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 1);
        // The server refuses the expired token, so the next refresh fails. The shared check then
        // expects no stale rows.
        ConstantViewMolde.Companion.setToken("expired");
        refusedRefreshLeavesNoRows(rows);
    }

    @Test
    public void aPushForALoggedInUserRaisesANotificationAndOpeningItBringsUpTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // setPackage limits the broadcast to this app's own receivers. The alert text is the
        // notification's content.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.ALERT", "您的检验报告已出");
        // With no user logged in, the push must raise no notification.
        ConstantViewMolde.Companion.clearUser();
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).size());

        loginAs("13800000001", "abc123456");
        app.sendBroadcast(push);
        ShadowLooper.idleMainLooper();
        // After login, the same push must raise exactly one notification.
        assertEquals(1, shadowOf(notifications).size());
        // Android 8 and later drop a notification whose channel the app has not created.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getAllNotifications().get(0).getChannelId()));

        // The push service tells its receiver that the user opened the notification.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("type", "cn.jpush.android.intent.NOTIFICATION_OPENED"));
        ShadowLooper.idleMainLooper();
        // The opened notification must lead to MainActivity as the next started activity.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAliasSetAtLoginIsConfirmedAndItsDeletionAtLogoutClearsTheFlag() {
        // loginAs returns the logged-in user, whose account becomes the alias.
        UserModle user = loginAs("13800000001", "abc123456");
        // As LoginAct does once the login has succeeded.
        Myapplication.setAlias(user.getAccount(), 1);
        // Advancing the looper by 1 ms lets the alias result, posted to the main looper, reach the
        // app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // The default false means a flag that was never written fails the check.
        assertTrue(Myapplication.sp.getBoolean(Myapplication.KEY_JPUSH_SET_ALIAS_SUCESS, false));

        // As MyFragments' logout does.
        ConstantViewMolde.Companion.clearUser();
        // Deletion uses the delete sequence number, which the app uses to tell this result from a
        // set-alias result.
        JPushInterface.deleteAlias(Myapplication.mcontext, Myapplication.DELETE_JPUSH_ALIAS_SEQUENCE);
        ShadowLooper.idleMainLooper();
        // The default true means only an explicitly stored false passes.
        assertFalse(Myapplication.sp.getBoolean(Myapplication.KEY_JPUSH_SET_ALIAS_SUCESS, true));
    }
}
