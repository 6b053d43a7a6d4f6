/*
 * Exercises visit cards against the test server. rows waits until a list has exactly a given
 * number of items and lays it out so its rows exist as children to read and click; checked reads a
 * row's default box after a fresh layout; fillNewCard goes from the list's add button through the
 * notice into a filled CreatCardAct. The tests add cards, set a default, delete, empty the list on
 * a failed reload, keep the form after a wrong SMS code, and pick a card in PeopleAct.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quabelix.com.Activity.CreatCardAct;
import com.quabelix.com.Activity.EleCardAct;
import com.quabelix.com.Activity.PeopleAct;
import com.quabelix.com.Activity.PeopleCardAct;
import com.quabelix.com.modle.JzCardModle;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import hospitalserver.HospitalServer;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visit cards: PeopleCardAct lists them, adds one through CreatCardAct, sets the default, deletes; PeopleAct picks one. */
public class VisitCardTest extends AppTest {

    /** The list once it has the given number of rows, each laid out so that it can be clicked. */
    private static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        waitFor(count + " rows", () -> list.getAdapter().getItemCount() == count);
        return laidOut(list);
    }

    /**
     * A fixed exact 720 by 2400 size gives the same rows whatever the window; the layout is run
     * again after each change so the children match the data.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2400);
        return list;
    }

    private static boolean checked(RecyclerView list, int row) {
        // The icon checkbox is ticked on the default card's row.
        return ((CheckBox) laidOut(list).getChildAt(row).findViewById(R.id.icon)).isChecked();
    }

    private static void assertRow(RecyclerView list, int row, String... shown) {
        // The row may show more texts than the ones given.
        assertTrue(texts(list.getChildAt(row)).containsAll(Arrays.asList(shown)));
    }

    /** From the list's 添加就诊卡, through the notice, fills in CreatCardAct; gives it before it is sent. */
    private CreatCardAct fillNewCard(PeopleCardAct cards, String name, String idCard, String phone) {
        cards.findViewById(R.id.add_people).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        Intent next = Shadows.shadowOf(cards).getNextStartedActivity();
        return fillCard(Robolectric.buildActivity(CreatCardAct.class, next).setup().get(), name, idCard, phone);
    }

    @Test
    public void addTwoCardsSetTheSecondAsDefaultAndDeleteOne() throws InterruptedException {
        loginAs("13800000001", "abc123456");
        // The controller is kept so the list can be paused and resumed as if coming back from
        // CreatCardAct.
        ActivityController<PeopleCardAct> screen = Robolectric.buildActivity(PeopleCardAct.class).setup();
        PeopleCardAct cards = screen.get();
        // The logged-in user starts with one card.
        rows(cards, R.id.elec_recycle, 1);
        sendCard(fillNewCard(cards, "张小明", "320106199505050038", "13900000011"));
        // Back on the list from CreatCardAct, the new card is there.
        screen.pause().stop().restart().resume();
        // The id number shows only its first four and last four digits.
        assertRow(rows(cards, R.id.elec_recycle, 2), 1, "张小明", "3201**********0038");
        Thread.sleep(1500); // 添加就诊卡 takes one tap in 1.5 s
        sendCard(fillNewCard(cards, "张小红", "440304199001010011", "13900000012"));

        screen.pause().stop().restart().resume();
        RecyclerView list = rows(cards, R.id.elec_recycle, 3);
        assertRow(list, 2, "张小红", "4403**********0011", "13900000012");
        // Before any change the first card is the default.
        assertTrue(checked(list, 0));
        list.getChildAt(2).performClick();
        waitFor("the new default", () -> checked(list, 2));
        assertFalse(checked(list, 0));

        // Deletes row 1, the first card added.
        list.getChildAt(1).findViewById(R.id.delete).performClick();
        RecyclerView after = rows(cards, R.id.elec_recycle, 2);
        assertRow(after, 0, "张三", "1101**********0033", "13800000001");
        assertRow(after, 1, "张小红");
        // The default stays on the remaining added card, now at index 1.
        assertTrue(checked(after, 1));
    }

    @Test
    public void aFailedReloadAfterADeleteLeavesNoOldRowToTap() {
        loginAs("13800000001", "abc123456");
        PeopleCardAct cards = Robolectric.buildActivity(PeopleCardAct.class).setup().get();
        View old = rows(cards, R.id.elec_recycle, 1).getChildAt(0);
        // From here the card list request fails with code 1 and a busy message.
        server.on("GET", "/api-basis/see/doctor/card", r -> HospitalServer.fail(1, "网络繁忙"));
        old.findViewById(R.id.delete).performClick();
        waitFor("the failed reload", () -> "网络繁忙".equals(ShadowToast.getTextOfLatestToast()));
        old.performClick(); // a row left from before the delete indexed the emptied list
        // The tap on the old row leaves the list empty.
        assertEquals(0, ((RecyclerView) cards.findViewById(R.id.elec_recycle)).getAdapter().getItemCount());
    }

    @Test
    public void wrongSmsCodeKeepsTheCardForm() {
        loginAs("13800000001", "abc123456");
        PeopleCardAct cards = Robolectric.buildActivity(PeopleCardAct.class).setup().get();
        CreatCardAct add = fillNewCard(cards, "张小明", "320106199505050038", "13900000011");
        // A wrong code, so the server refuses the form.
        type(add, R.id.vcode, "abc");
        add.findViewById(R.id.sure).performClick();
        waitFor("the answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    @Test
    public void pickerReturnsThePickedCardAndTheOlderListDeletes() {
        loginAs("13800000001", "abc123456");
        // modle names card 30001, the one the picker is expected to return.
        Intent pick = new Intent().putExtra("modle", "30001");
        PeopleAct people = Robolectric.buildActivity(PeopleAct.class, pick).setup().get();
        RecyclerView list = rows(people, R.id.people_recycle, 1);
        assertRow(list, 0, "张三", "1101**********0033", "13800000001");
        assertTrue(checked(list, 0));
        list.getChildAt(0).performClick();
        // Tapping the row ends the picker with RESULT_OK and the card as the people extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(people).getResultCode());
        JzCardModle picked = (JzCardModle) Shadows.shadowOf(people).getResultIntent().getSerializableExtra("people");
        assertEquals("30001", picked.getId());

        // The older home's EleCardAct deletes through the row's tmp1.
        EleCardAct older = Robolectric.buildActivity(EleCardAct.class).setup().get();
        // tmp1 is the delete button on the older list's rows; the next line waits until no rows
        // are left.
        rows(older, R.id.elec_recycle, 1).getChildAt(0).findViewById(R.id.tmp1).performClick();
        rows(older, R.id.elec_recycle, 0);
    }
}
