/*
 * Drives the online consultation screens under Robolectric, on a tall 400 by 1600 dp screen. The
 * extra height lets every row lay out as a child, so rows are read with `getChildAt` and
 * `getChildCount`. Tests reach the 问诊 pages through `MainActivity`'s second tab. `page` finds the
 * page fragments inside each tab fragment's child fragment manager. `names` reads the doctor names
 * from the laid-out rows. `onlyDoctor` checks that a late answer to an earlier query does not
 * overwrite the result of a newer one.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chatdemo.section.chat.activity.ChatActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quabelix.com.Activity.DoctorListAct;
import com.quabelix.com.Activity.DoctorListActs;
import com.quabelix.com.Activity.EvalueListAct;
import com.quabelix.com.Activity.JyNoticeAct;
import com.quabelix.com.Activity.PayServiceAct;
import com.quabelix.com.Activity.RemoteCliAct;
import com.quabelix.com.Activity.TwHisAct;
import com.quabelix.com.Activity.VideoWzActivity;
import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.Fragment.ConsultationFragment;
import com.quabelix.com.Fragment.OnlineFragment;
import com.quabelix.com.modle.DoctModle;
import com.quabelix.com.modle.GhModle;
import com.quabelix.com.modle.JzCardModle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;

/** Online consultation: remote visits, the 问诊 tab's text and video pages, doctors, history, evaluations, buying. */
@Config(qualifiers = "w400dp-h1600dp")
public class ConsultTest extends AppTest {

    @Test
    public void remoteVisitInTheChatOpensTheChatWithTheDoctorAndTheLinkOpensTheNotes() {
        loginAs("13800000001", "abc123456");
        RemoteCliAct act = Robolectric.buildActivity(RemoteCliAct.class).setup().get();
        // Lets the screen's delayed posts run before the list is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rows = act.findViewById(R.id.doctor_recycle);
        // Counts laid-out children, which equals the row count only because the tall window fits
        // both rows.
        waitFor("the remote visits", () -> rows.getChildCount() == 2);
        // The second visit waits its turn, so it offers no enter button.
        assertTrue(texts(rows.getChildAt(1)).contains("等待叫号"));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.layout_enter).getVisibility());
        rows.getChildAt(0).findViewById(R.id.layout_enter).performClick();
        Intent chat = started(act);
        // The chat is opened for the doctor's account as a one-to-one conversation, `chatType` 1.
        assertEquals("ys_wang201", chat.getStringExtra("conversationId"));
        assertEquals(1, chat.getIntExtra("chatType", 0));
        ChatActivity screen = open(ChatActivity.class, chat);
        assertTrue(texts(screen.getWindow().getDecorView()).toString().contains("王建国"));

        TextView link = act.findViewById(R.id.views);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        // Clicking the link's first clickable span starts the notes screen.
        JyNoticeAct notice = open(JyNoticeAct.class, started(act));
        assertTrue(texts(notice.findViewById(R.id.content)).get(0).contains("远程问诊仅能针对复诊患者"));

        // A row rebound with another status shows neither the waiting state nor the enter button.
        ((GhModle) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).setStatus("6");
        // Changing the status in the adapter's own data and notifying rebinds the row without a
        // reload.
        rows.getAdapter().notifyDataSetChanged();
        // Robolectric draws no frames, so the rebind only happens after this explicit layout.
        relayout(rows);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.layout_enter).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.layout_cir).getVisibility());
        // A tap on a shown row while a refresh is out finds no row of the emptied list.
        View enter = rows.getChildAt(1).findViewById(R.id.layout_enter);
        // Drains pending tasks so `autoRefresh` can start.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SmartRefreshLayout) act.findViewById(R.id.remote_smart)).autoRefresh());
        // Runs only the refresh start, leaving the list emptied with its answer still pending.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the refresh starts; its answer waits
        enter.performClick();
        // The tap on a row left over from before the refresh starts nothing.
        assertNull(started(act));
    }

    @Test
    public void consultTabEntersTheAcceptedConsultationsAndListsTheHistory() {
        loginAs("13800000001", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        // The tab at index 1 holds the 问诊 pages; the text page is a `ConsultationFragment`.
        View text = waitForPage(main, ConsultationFragment.class);
        // `buttons` becomes visible only once an accepted text consultation has loaded.
        waitFor("the accepted text consultation", () -> text.findViewById(R.id.buttons).getVisibility() == View.VISIBLE);
        text.findViewById(R.id.start_service).performClick();
        // Starting service opens the chat, keyed by the doctor's conversation id.
        assertEquals("ys_wang201", started(main).getStringExtra("conversationId"));

        text.findViewById(R.id.bottoms_text).performClick();
        TwHisAct history = open(TwHisAct.class, started(main));
        RecyclerView rows = history.findViewById(R.id.his_recycle);
        waitFor("the past text consultations", () -> rows.getChildCount() == 2);
        // All the rows' texts are joined into one string and then searched.
        String shown = texts(rows).toString();
        assertTrue(shown, shown.contains("张伟 副主任医师") && shown.contains("已结束") && shown.contains("诊断：浅表软组织感染"));

        ((ViewPager) main.findViewById(R.id.viewpagers)).setCurrentItem(1);
        // Page 1 of the inner pager is the video page.
        OnlineFragment video = (OnlineFragment) page(main, OnlineFragment.class);
        // Reads the fragment's `id` field directly; it is set once the accepted video consultation
        // has loaded.
        waitFor("the accepted video consultation", () -> "70003".equals(video.id));
        video.getView().findViewById(R.id.start_service).performClick();
        VideoWzActivity detail = open(VideoWzActivity.class, started(main));
        waitFor("the video consultation", () -> "待视频问诊".equals(((TextView) detail.findViewById(R.id.status)).getText().toString()));
        assertEquals("王建国 主任医师", ((TextView) detail.findViewById(R.id.doctor_name)).getText().toString());
        // Only the suffix is fixed: the half-day and the queue number; the date before it varies.
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().toString().endsWith(" 上午 2号"));
    }

    @Test
    public void findADoctorListsADepartmentsDoctorsAndTheVideoDoctorsOfADay() throws InterruptedException {
        // A second account, whose answers give these department and doctor counts.
        loginAs("13800000002", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        waitForPage(main, ConsultationFragment.class).findViewById(R.id.button).performClick();
        Intent intent = started(main);
        // Type "0" marks the text consultation doctor list.
        assertEquals("0", intent.getStringExtra("type"));
        DoctorListActs text = open(DoctorListActs.class, intent);
        RecyclerView departs = text.findViewById(R.id.depart_recycle);
        RecyclerView doctors = text.findViewById(R.id.doctor_recycle);
        // Four department rows and three doctors are shown before any department is picked.
        waitFor("the departments and doctors", () -> departs.getChildCount() == 4 && names(doctors).size() == 3);
        // The department at index 1 narrows the list to that department's doctors.
        departs.getChildAt(1).performClick();
        waitFor("内科's doctors", () -> names(doctors).equals(Arrays.asList("王建国", "刘芳")));
        ((TextView) text.findViewById(R.id.search_top)).setText("冠心病");
        waitFor("the search result", () -> names(doctors).equals(Arrays.asList("王建国")));
        // During a search, the first department row is relabelled as the search results.
        assertTrue(texts(departs.getChildAt(0)).contains("搜索结果"));
        // A quick second query replaces the first one's doctors, also when the first answers late.
        departs.getChildAt(0).performClick();
        ((TextView) text.findViewById(R.id.search_top)).setText("糖尿病");
        // Checks that only the later query's doctor remains, even after the earlier query has had
        // time to answer.
        onlyDoctor(doctors, "刘芳");

        // The video page's "find a doctor" opens the video doctors, whose date strip filters them.
        ((ViewPager) main.findViewById(R.id.viewpagers)).setCurrentItem(1);
        // The video page's own button opens the video doctor list.
        page(main, OnlineFragment.class).getView().findViewById(R.id.button).performClick();
        DoctorListAct video = open(DoctorListAct.class, started(main));
        RecyclerView days = video.findViewById(R.id.recycle);
        RecyclerView videoDoctors = video.findViewById(R.id.doctor_recycle);
        // The date strip holds seven days, with today at index 0.
        waitFor("the date strip", () -> days.getChildCount() == 7);
        waitFor("today's video doctors", () -> names(videoDoctors).equals(Arrays.asList("王建国", "孙丽")));
        // Index 3 is three days after today.
        days.getChildAt(3).performClick();
        waitFor("the video doctors in three days", () -> names(videoDoctors).equals(Arrays.asList("刘芳", "孙丽")));
        days.getChildAt(0).performClick();
        ((TextView) video.findViewById(R.id.search_top)).setText("哮喘");
        onlyDoctor(videoDoctors, "孙丽");

        // Once the login has expired, the answers carry no doctors; the rows shown stay those that can be opened.
        server.tokens.clear();
        ((TextView) text.findViewById(R.id.search_top)).setText("");
        days.getChildAt(1).performClick();
        // Gives background requests time to answer, then idles so their results reach the main
        // thread.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        doctors.getChildAt(0).performClick();
        // The first row still opens doctor 202, so an empty answer did not replace rows with
        // unusable ones.
        assertEquals("202", started(text).getStringExtra("id"));
        videoDoctors.getChildAt(0).performClick();
        assertEquals("204", started(video).getStringExtra("id"));
    }

    @Test
    public void confirmingAVideoConsultationStatusPostsToItsPath() {
        // No screen confirms a status, so the stand-in has no such route: its 404 shows the path taken.
        HttpException refused = assertThrows(HttpException.class, () -> IpUrl.ins.getInstance().changeStatus("t", "1", "7").toBlocking().first());
        // The request path shows where the status change was posted, taken from the raw request of
        // the error response.
        assertEquals("/api-basis/remote/confirm", refused.response().raw().request().url().encodedPath());
    }

    @Test
    public void evaluationsShowTheirHeartsAndAnUnknownVideoConsultationSaysSo() {
        loginAs("13800000001", "abc123456");
        EvalueListAct evaluations = Robolectric.buildActivity(EvalueListAct.class,
                new Intent().putExtra("id", "203")).setup().get();
        RecyclerView rows = evaluations.findViewById(R.id.elec_recycle);
        // Names arrive masked; the list is polled until this one appears.
        waitFor("the doctor's evaluations", () -> texts(rows).contains("张**"));
        // This assumes each row gives three texts, with the name first, so text index 6 maps to
        // row 2.
        View row = rows.getChildAt(texts(rows).indexOf("张**") / 3);
        RecyclerView hearts = row.findViewById(R.id.heart);
        // Five hearts are bound for this evaluation.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) hearts.getAdapter()).getData().size());
        RecyclerView.Adapter<?> bound = hearts.getAdapter();
        rows.getAdapter().notifyDataSetChanged();
        relayout(rows);
        // A rebind replaces the inner hearts adapter, which shows that the row really was bound
        // again.
        assertTrue(hearts.getAdapter() != bound); // the row was bound again
        // The heart list keeps a single item decoration after rebinding, not one added per bind.
        assertEquals(1, hearts.getItemDecorationCount());

        Robolectric.buildActivity(VideoWzActivity.class, new Intent().putExtra("id", "79999")).setup();
        // An unknown consultation id makes the screen show the error message from the answer as a
        // toast.
        waitFor("the server's answer", () -> "问诊记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyingAConsultationShowsTheDefaultOrPickedPatientAndStaysUnpaid() {
        loginAs("13800000001", "abc123456");
        DoctModle doctor = new DoctModle();
        doctor.setDocName("王建国");
        // The graphic cost "30" shows as "30元" on the page.
        doctor.setCostGraphic("30");
        PayServiceAct pay = Robolectric.buildActivity(PayServiceAct.class,
                new Intent().putExtra("type", "0").putExtra("doctor", doctor)).setup().get();
        assertEquals("王建国", text(pay, R.id.docname));
        assertEquals("30元", text(pay, R.id.count));
        // The default patient card loads asynchronously after the screen opens.
        waitFor("the default card", () -> "张三".equals(((TextView) pay.findViewById(R.id.name)).getText().toString()));
        assertEquals("图文问诊", ((TextView) pay.findViewById(R.id.types)).getText().toString());
        pay.findViewById(R.id.people_layout).performClick();
        Intent pick = started(pay);
        // The picker is handed the current card's id under `modle`.
        assertEquals("30001", pick.getStringExtra("modle"));
        JzCardModle other = new JzCardModle();
        other.setFullName("李四");
        // Returns another patient as the picker's result; the page shows that patient's name at
        // once.
        shadowOf(pay).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("people", other));
        assertEquals("李四", ((TextView) pay.findViewById(R.id.name)).getText().toString());
        pay.findViewById(R.id.buy).performClick();
        // Waits for the payment request's dialog to close.
        waitFor("the payment's answer", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The order stays unpaid, so no further screen is started.
        assertEquals(null, started(pay));
    }

    /** Checks that the intent opens that screen, then opens it. */

    /** The page fragment of the 问诊 tab, once its view exists. */
    private static View waitForPage(MainActivity main, Class<?> type) {
        // The view is also required, because the fragment can be attached before its view is
        // created.
        waitFor("the page", () -> page(main, type) != null && page(main, type).getView() != null);
        return page(main, type).getView();
    }

    /** Lays the list out again (Robolectric draws no frames on its own). */
    private static void relayout(RecyclerView list) {
        // Re-measures at the list's current size and lays it out in place, so rebound rows take
        // effect.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private static Fragment page(MainActivity main, Class<?> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The page fragments sit in each tab fragment's child manager, not in the activity's
            // own manager.
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) return f;
            }
        }
        // Null while no tab has created such a page yet.
        return null;
    }

    /** Waits for the list to show the one doctor, then long enough for an earlier query's answer to have come in too. */
    private static void onlyDoctor(RecyclerView list, String name) throws InterruptedException {
        waitFor(name + " alone", () -> names(list).equals(Arrays.asList(name)));
        // Half a second lets an earlier, slower query answer; the second check shows it did not
        // overwrite the list.
        Thread.sleep(500);
        waitFor(name + " still alone", () -> names(list).equals(Arrays.asList(name)));
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.doctor_name);
            // Children without a `doctor_name` view, such as other row kinds, are skipped.
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }
}
