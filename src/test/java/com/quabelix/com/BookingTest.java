/*
 * Drives the appointment screens under Robolectric. Each test logs in through `loginAs`, then
 * opens every next activity from the intent the previous one started. It waits on asynchronous
 * answers with `waitFor`, then checks the views inside list rows. The private helpers at the end
 * read the `BaseQuickAdapter` data behind a `RecyclerView`, and they force a layout so row view
 * holders exist before a row is clicked or read. The first test chains the whole flow: notice,
 * department, doctor, slot, order, my bookings, cancel, rebook and the fee page. The other tests
 * enter at one screen with prepared extras or a sticky event.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quabelix.com.Activity.AppointmentNoticeAct;
import com.quabelix.com.Activity.DateHisAct;
import com.quabelix.com.Activity.DateNumberAct;
import com.quabelix.com.Activity.DepartSelectAct;
import com.quabelix.com.Activity.DepartmentSearchSelectAct;
import com.quabelix.com.Activity.DoctorDateAct;
import com.quabelix.com.Activity.DoctorSelectAct;
import com.quabelix.com.Activity.EvaluateAct;
import com.quabelix.com.Activity.EvaluateActs;
import com.quabelix.com.Activity.MzHisAct;
import com.quabelix.com.Activity.OrderPayAct;
import com.quabelix.com.Activity.PayClientActs;
import com.quabelix.com.modle.DoctModle;
import com.quabelix.com.modle.GhModle;
import com.quabelix.com.modle.MessageLeiXingEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Appointment booking: notice, department, doctor, slot, order, my bookings, the fee page, visit records and evaluations. */
public class BookingTest extends AppTest {
    /**
     * Computed once when the class loads, in ISO year-month-day form. The slot rows are expected
     * to begin with this text, followed by the half-day label.
     */
    private static final String TODAY = LocalDate.now().toString();

    @Test
    public void bookCancelRebookAndTakeTheNumber() {
        loginAs("13800000001", "abc123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_guahao).performClick();
        // The home booking entry starts the notice screen; `started(main)` hands over the intent
        // it launched.
        AppointmentNoticeAct notice = open(AppointmentNoticeAct.class, started(main));
        WebView web = notice.findViewById(R.id.web);
        // The shadow WebView loads nothing, so full progress is reported to the chrome client by
        // hand. The notice only counts as loaded after this call.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        notice.findViewById(R.id.yuyue_button).performClick();
        // Tapping the booking button before ticking the checkbox only shows a toast. The next
        // assertion checks that no screen was started.
        assertEquals("请勾选我已知晓", ShadowToast.getTextOfLatestToast());
        assertNull(started(notice));
        notice.findViewById(R.id.checkbox).performClick();
        notice.findViewById(R.id.yuyue_button).performClick();

        DepartSelectAct depart = open(DepartSelectAct.class, started(notice));
        // Departments arrive asynchronously, so the test polls the adapter's data until it is
        // non-empty.
        waitFor("the departments", () -> count(depart, R.id.depart_recycle) > 0);
        assertEquals("心血管内科", text(row(depart, R.id.depart_recycle, 0), R.id.depart_text));
        row(depart, R.id.depart_recycle, 0).performClick();
        DoctorSelectAct select = open(DoctorSelectAct.class, started(depart));
        // Exactly two doctors are expected, and the second one (index 1) is picked.
        waitFor("the doctors", () -> count(select, R.id.doctor_recycle) == 2);
        assertEquals("李晓梅", text(row(select, R.id.doctor_recycle, 1), R.id.doctor_name));
        row(select, R.id.doctor_recycle, 1).performClick();
        // Kept so the slot screen can be opened fresh several times: after booking, after
        // cancelling, and for the rebooking.
        Intent doctor = started(select);

        // Books the first slot shown, then lands on my bookings.
        DateHisAct bookings = book(slots(doctor));
        waitFor("my booking", () -> count(bookings, R.id.tw_recycle) == 1);
        View booked = row(bookings, R.id.tw_recycle, 0);
        // Runs the countdown's first posted tick so `tv_daojishi` holds a time before it is read.
        ShadowLooper.idleMainLooper(); // the countdown's first tick
        assertEquals("李晓梅", text(booked, R.id.tv_name));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.liner_daojishi).getVisibility());
        // The pattern allows 00:00 through 04:59, so the remaining pay time must be under five
        // minutes.
        assertTrue(text(booked, R.id.tv_daojishi).matches("0[0-4]:[0-5][0-9]"));
        // The booked slot is gone from the doctor's slots until the booking is cancelled.
        assertEquals(LocalDate.now().plusDays(1) + " | 上午", text(row(slots(doctor), R.id.recycle, 0), R.id.tv6));
        // Cancels the booking. The dialog's cancel view is the button that goes ahead with it, as
        // the wait below for an empty list shows.
        booked.findViewById(R.id.quxiao).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        // Waiting for the refresh to end as well keeps the empty list from being read in the
        // middle of a reload.
        waitFor("the cancellation", () -> count(bookings, R.id.tw_recycle) == 0 && !refreshing(bookings));

        DoctorDateAct again = slots(doctor);
        // With the booking cancelled, today's morning slot is first again and is the one rebooked.
        assertEquals(TODAY + " | 上午", text(row(again, R.id.recycle, 0), R.id.tv6));
        DateHisAct rebooked = book(again);
        waitFor("the new booking", () -> count(rebooked, R.id.tw_recycle) == 1);
        // `quhao` on the new booking leads to the fee page only after a request, hence the wait
        // for a started activity.
        row(rebooked, R.id.tw_recycle, 0).findViewById(R.id.quhao).performClick();
        waitFor("the fee", () -> shadowOf(rebooked).peekNextStartedActivity() != null);
        DateNumberAct fee = open(DateNumberAct.class, started(rebooked));
        // The fee is read through the decor view, since `text` takes a parent view and the fee
        // sits in the activity's window.
        assertEquals("￥30.00元", text(fee.getWindow().getDecorView(), R.id.feiyong));
        // Taps `ali_select`, then `holay`, then `rady`. `rady` submits, and a dialog shows while
        // the order request runs.
        fee.findViewById(R.id.ali_select).performClick();
        fee.findViewById(R.id.holay).performClick();
        fee.findViewById(R.id.rady).performClick();
        // Captured right after the submit tap, so the wait watches this dialog and not one shown
        // later.
        android.app.Dialog paying = ShadowDialog.getLatestDialog();
        waitFor("the payment order", () -> !paying.isShowing());
        // The payment stand-in answers unpaid: the fee page stays, still counting down.
        assertFalse(fee.isFinishing());
        // The countdown still runs on the page, in the same under-five-minutes range as on the
        // booking row.
        assertTrue(text(fee.getWindow().getDecorView(), R.id.tv_daojishi).matches("0[0-4]:[0-5][0-9]"));
    }

    @Test
    public void aPictureThatFailsToLoadStillLetsTheNoticeBeAccepted() {
        // Opened with an empty intent and no login; only the notice's WebView handling is
        // exercised.
        AppointmentNoticeAct notice = open(AppointmentNoticeAct.class, new Intent());
        WebView web = notice.findViewById(R.id.web);
        // Reports a 404 for a request that is not the main frame, such as an image, before the
        // page finishes.
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://hospital.example/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        }, new WebResourceResponse("image/png", null, 404, "Not Found", null, null));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // Despite the failed sub-resource, full progress still shows the booking button.
        assertEquals(View.VISIBLE, notice.findViewById(R.id.yuyue_button).getVisibility());
    }

    @Test
    public void searchFiltersTheDepartmentsOnThePhone() {
        loginAs("13800000001", "abc123456");
        // Opened directly, without going through the notice.
        DepartSelectAct depart = open(DepartSelectAct.class, new Intent());
        depart.findViewById(R.id.search_layouts).performClick();
        DepartmentSearchSelectAct search = open(DepartmentSearchSelectAct.class, started(depart));
        // The loading dialog shown while departments load; once it closes, the data is in place
        // for filtering.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the departments", () -> !loading.isShowing());
        ((EditText) search.findViewById(R.id.search_top)).setText("消化");
        // Counted right after `setText` with no wait. The filter runs in the text listener over
        // the already loaded list.
        assertEquals(1, count(search, R.id.sear_recycle));
        assertEquals("消化内科", text(row(search, R.id.sear_recycle, 0), R.id.name));
        row(search, R.id.sear_recycle, 0).performClick();
        // The search result hands on the matching department's id, `0102`, to the next screen.
        assertEquals("0102", started(search).getStringExtra("depId"));
    }

    @Test
    public void inHospitalTypeIsSentAsRegtypeAndHasNoCountdown() {
        loginAs("13800000001", "abc123456");
        // Posted as sticky before the order screen is created, so the screen receives it when it
        // registers. "0" selects the in-hospital type.
        EventBus.getDefault().postSticky(new MessageLeiXingEvent("0"));
        DoctModle doctor = new DoctModle();
        doctor.setDoctid("D1001");
        doctor.setDoctname("王建国");
        doctor.setDepId("0101");
        // The extras give the doctor, `wu` as "2" and tomorrow's date. No slot screen is involved.
        OrderPayAct order = open(OrderPayAct.class, new Intent().putExtra("doctor", doctor)
                .putExtra("wu", "2").putExtra("time", LocalDate.now().plusDays(1).toString()));
        // The pick-up reminder is shown for this booking type.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_quhao_tixing).getVisibility());
        order.findViewById(R.id.rady).performClick();
        waitFor("the booking", () -> shadowOf(order).peekNextStartedActivity() != null);
        DateHisAct bookings = open(DateHisAct.class, started(order));
        waitFor("my booking", () -> count(bookings, R.id.tw_recycle) == 1);
        View booked = row(bookings, R.id.tw_recycle, 0);
        assertEquals("院内诊疗", text(booked, R.id.tv_leixing_info));
        // In-hospital bookings get neither a take-number button nor a countdown.
        assertEquals(View.GONE, booked.findViewById(R.id.quhao).getVisibility());
        assertEquals(View.GONE, booked.findViewById(R.id.liner_daojishi).getVisibility());
    }

    @Test
    public void evaluateAFinishedVisitThenSeeTheEvaluation() {
        loginAs("13800000001", "abc123456");
        // The controller is kept so the screen can later be paused and resumed to reload.
        ActivityController<MzHisAct> controller = Robolectric.buildActivity(MzHisAct.class).setup();
        MzHisAct visits = controller.get();
        waitFor("the visits", () -> count(visits, R.id.recycle) == 4);
        // The row is located by its `appointid`, so the test does not depend on the list's order.
        int finished = position(visits, "90002");
        TextView judge = row(visits, R.id.recycle, finished).findViewById(R.id.judge);
        assertEquals("就诊评价", judge.getText().toString());
        judge.performClick();
        EvaluateAct evaluate = open(EvaluateAct.class, started(visits));
        // Submitting with no text only shows a prompt and leaves the screen open.
        evaluate.findViewById(R.id.tijiao).performClick();
        assertEquals("请输入评价", ShadowToast.getTextOfLatestToast());
        // The fourth score item (index 3) sets the four-point score shown in `score`.
        row(evaluate, R.id.Reycle, 3).performClick();
        assertEquals("四分", text(evaluate.getWindow().getDecorView(), R.id.score));
        ((EditText) evaluate.findViewById(R.id.content)).setText("医生很细心");
        evaluate.findViewById(R.id.tijiao).performClick();
        // The evaluation screen finishing marks the submission as accepted.
        waitFor("the evaluation", evaluate::isFinishing);

        // Resuming the screen starts its reload of the visits.
        controller.pause().resume();
        // Idling lets the posted refresh begin. Otherwise `refreshing` could still be false and
        // the old four rows would end the wait early.
        ShadowLooper.idleMainLooper(); // the refresh starts
        waitFor("the visits again", () -> count(visits, R.id.recycle) == 4 && !refreshing(visits));
        // The row is read again because the list was rebound after the reload.
        judge = row(visits, R.id.recycle, finished).findViewById(R.id.judge);
        assertEquals("查看评价", judge.getText().toString());
        judge.performClick();
        // Once evaluated, the same button opens the read-only evaluation screen showing the saved
        // text and score.
        EvaluateActs seen = open(EvaluateActs.class, started(visits));
        assertEquals("医生很细心", text(seen.getWindow().getDecorView(), R.id.content));
        assertEquals("四分", text(seen.getWindow().getDecorView(), R.id.score));
    }

    @Test
    public void refundARegisteredInternetVisit() {
        loginAs("13800000001", "abc123456");
        MzHisAct visits = Robolectric.buildActivity(MzHisAct.class).setup().get();
        waitFor("the visits", () -> count(visits, R.id.recycle) == 4);
        int registered = position(visits, "90004");
        // Tapping `tuihao` shows a confirmation dialog; its cancel view carries out the refund.
        row(visits, R.id.recycle, registered).findViewById(R.id.tuihao).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        // The wait needs the success toast, the end of the reload, and all four rows back, in that
        // order of checks.
        waitFor("the refund", () -> "退号成功".equals(ShadowToast.getTextOfLatestToast()) && !refreshing(visits)
                && count(visits, R.id.recycle) == 4);
        // The position found before the refund still points at the same visit after the reload.
        View row = row(visits, R.id.recycle, registered);
        assertEquals("已退号", text(row, R.id.judge2));
        assertEquals(View.GONE, row.findViewById(R.id.tuihao).getVisibility());

        // A tap on a shown row while a refresh is out finds no row of the emptied list.
        shadowOf(Looper.getMainLooper()).idle();
        // `autoRefresh` returns true only when it actually starts a refresh, which requires an
        // idle looper first.
        assertTrue(((SmartRefreshLayout) visits.findViewById(R.id.smart)).autoRefresh());
        // Runs just the refresh start, so the list is emptied while its answer is still pending.
        shadowOf(Looper.getMainLooper()).runOneTask(); // the refresh starts; its answer waits
        // No assertion follows; the test passes when this click on a stale row returns without
        // throwing.
        row.findViewById(R.id.tuihao).performClick();
    }

    @Test
    public void inHospitalRegistrationSendsTheChosenDay() {
        loginAs("13800000001", "abc123456");
        DoctModle doctor = new DoctModle();
        // Both `id` and `doctid` are set to the same value, and the doctor name is set through
        // `setDocName`.
        doctor.setId("D1001");
        doctor.setDoctid("D1001");
        doctor.setDocName("王建国");
        // Two days ahead, passed in as the chosen day.
        String day = LocalDate.now().plusDays(2).toString();
        DoctorDateAct date = open(DoctorDateAct.class,
                new Intent().putExtra("doctor", doctor).putExtra("time", day).putExtra("regnode", "0101"));
        // `pm_layout` picks the afternoon, and `duigou2` is its tick mark.
        date.findViewById(R.id.pm_layout).performClick();
        assertEquals(View.VISIBLE, date.findViewById(R.id.duigou2).getVisibility());
        date.findViewById(R.id.data).performClick();
        PayClientActs confirm = open(PayClientActs.class, started(date));
        // The confirmation screen shows the very day handed to the slot screen.
        assertEquals(day, text(confirm.getWindow().getDecorView(), R.id.time));
        confirm.findViewById(R.id.pay).performClick();
        waitFor("the registration", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        MzHisAct visits = open(MzHisAct.class, started(confirm));
        // Five visits here, one more than the four the other tests see, because of the new
        // registration.
        waitFor("the visits", () -> count(visits, R.id.recycle) == 5);
        int booked = 0;
        while (!day.equals(((GhModle) data(visits, R.id.recycle).get(booked)).getClinicdate())) booked++;
        // The row's time joins the day and the afternoon label, for example the chosen date
        // followed by " | 下午".
        assertEquals(day + " | 下午", text(row(visits, R.id.recycle, booked), R.id.time));
    }

    @Test
    public void feePageTellsThatTheFiveMinutesToPayAreOver() {
        GhModle booking = new GhModle();
        // Six minutes ago, in "yyyy-MM-dd HH:mm:ss" form: one minute past the five-minute pay
        // window.
        booking.setCreatetime(LocalDateTime.now().minusMinutes(6).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        DateNumberAct fee = open(DateNumberAct.class, new Intent().putExtra("modle", booking));
        // Past the window, the countdown text is replaced by the closing message, and a sure-only
        // dialog says the same.
        assertEquals("支付时间已截止。", text(fee.getWindow().getDecorView(), R.id.tv_daojishi));
        assertEquals("支付时间已截止，请重新预约。",
                ((RxDialogSure) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /** Opens a doctor's slots and waits for them. */
    private static DoctorDateAct slots(Intent doctor) {
        // Waits until at least one slot row is in the adapter.
        DoctorDateAct date = open(DoctorDateAct.class, doctor);
        waitFor("the slots", () -> count(date, R.id.recycle) > 0);
        return date;
    }

    /** Books the first slot shown, confirms the order and opens my bookings. */
    private static DateHisAct book(DoctorDateAct date) {
        // Always books row 0 through its `datas` view, then confirms in the dialog through its
        // cancel view.
        row(date, R.id.recycle, 0).findViewById(R.id.datas).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        OrderPayAct order = open(OrderPayAct.class, started(date));
        // The name check ties this helper to the doctor picked in the first test.
        assertEquals("李晓梅", text(order.getWindow().getDecorView(), R.id.doctorname));
        order.findViewById(R.id.rady).performClick();
        waitFor("the booking", () -> shadowOf(order).peekNextStartedActivity() != null);
        return open(DateHisAct.class, started(order));
    }

    private static List<?> data(Activity activity, int listId) {
        // Works only for lists whose adapter is a `BaseQuickAdapter`; the cast fails otherwise.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(listId)).getAdapter()).getData();
    }

    private static int count(Activity activity, int listId) {
        // Counts adapter data rather than laid-out children, so rows outside the measured area are
        // counted too.
        return data(activity, listId).size();
    }

    private static int position(Activity activity, String appointid) {
        List<?> visits = data(activity, R.id.recycle);
        for (int i = 0; i < visits.size(); i++) {
            if (((GhModle) visits.get(i)).getAppointid().equals(appointid)) return i;
        }
        // Fails the test when no row carries that `appointid`.
        throw new AssertionError("no visit " + appointid);
    }

    private static boolean refreshing(Activity activity) {
        return ((SmartRefreshLayout) activity.findViewById(R.id.smart)).isRefreshing();
    }

    /** Lays the list out (Robolectric draws no frames on its own) and gives the row at the position. */
    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measured exactly at 720 by 4000 pixels, so several rows get holders. A row below 4000
        // pixels has no holder, and the lookup below would fail.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // `findViewHolderForAdapterPosition` gives null for a position that was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
