/*
 * Tests the personal archive flow against the server for an account that has an archive and for
 * one that does not. BindCardAct opens a DialogX PopMenu for the ID type, takes an ID number and
 * an SMS code, and the lookup then starts CreateFileAct for an unknown number or EleCardDiscAct
 * for a known one. Each screen is built from the intent the previous one started; peek polls for
 * that start without consuming it, and started then takes it. CreateFileAct's private person-type
 * list and popup are reached by reflection, and ElePaymentAct's ID tile is checked for both kinds
 * of account.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.quabelix.com.Activity.BindCardAct;
import com.quabelix.com.Activity.CreatCardAct;
import com.quabelix.com.Activity.CreateFileAct;
import com.quabelix.com.Activity.EleCardDiscAct;
import com.quabelix.com.Activity.ElePayCardAct;
import com.quabelix.com.Activity.ElePaymentAct;
import com.quabelix.com.Activity.KinguserAct;
import com.quabelix.com.modle.ConstantViewMolde;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 个人档案: an account without an archive finds or creates one through BindCardAct and sees it on EleCardDiscAct. */
public class ArchiveTest extends AppTest {

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the home grid's 个人档案 and returns the screen it leads to. */
    private static Intent openArchiveFromHome() {
        // A new MainActivity on each call, so the second call in a test sees the archive as it is
        // by then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_grid);
        // Position 4, the fifth cell of the home grid, is 个人档案; no item view is needed to fire the
        // click.
        grid.performItemClick(null, 4, 4);
        return started(main);
    }

    private static Intent peek(Activity activity) {
        // Unlike getNextStartedActivity, peeking leaves the intent queued, so waitFor can poll and
        // started() can still take it afterwards.
        return Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    /** Picks the ID type "身份证" from the menu the screen opens, types the number and asks for an SMS code. */
    private static BindCardAct fillBindForm(String idNumber) {
        BindCardAct bind = Robolectric.buildActivity(BindCardAct.class).setup().get();
        // The screen opens the ID type menu by itself after it starts, so the test waits until
        // DialogX lists a running dialog.
        waitFor("the ID type menu", () -> !BaseDialog.getRunningDialogList().isEmpty());
        List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
        // The newest running dialog is the last in the list.
        PopMenu menu = (PopMenu) dialogs.get(dialogs.size() - 1);
        menu.getDialogImpl().listMenu.performItemClick(null, 0, 0);
        assertEquals("身份证", shown(bind, R.id.names));
        ((EditText) bind.findViewById(R.id.idcard)).setText(idNumber);
        // An invalid number is refused here with a toast, and no SMS request is sent.
        bind.findViewById(R.id.vcode_text).performClick();
        return bind;
    }

    /** Types the SMS code that the server sent to the form's phone. */
    private void typeSmsCode(BindCardAct bind) {
        // The phone is filled in by the screen itself, so it is read from the form to know whose
        // SMS code to fetch.
        String phone = shown(bind, R.id.phone);
        waitFor("the SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.vcode)).setText(server.lastSmsCode(phone));
    }

    @Test
    public void accountWithoutArchiveCreatesOneFromItsIdCard() throws Exception {
        loginAs("13800000002", "abc123456");
        Intent next = openArchiveFromHome();
        assertEquals(BindCardAct.class.getName(), next.getComponent().getClassName());

        BindCardAct bind = fillBindForm("440304198811230046");
        typeSmsCode(bind);
        bind.findViewById(R.id.bind).performClick();
        // The lookup's answer is the start of the next screen, so the test polls until an intent
        // is queued.
        waitFor("the archive lookup", () -> peek(bind) != null);
        Intent create = started(bind);
        assertEquals(CreateFileAct.class.getName(), create.getComponent().getClassName());

        // The ID card number gives the sex and the birth date.
        CreateFileAct file = Robolectric.buildActivity(CreateFileAct.class, create).setup().get();
        // The sex and birth date come from the number: digits 7 to 14 read 19881123, giving
        // 1988-11-23, and the 17th digit, 4, is even, giving female.
        assertEquals("女", shown(file, R.id.hzxb));
        assertEquals("1988-11-23", shown(file, R.id.csrq));
        ((EditText) file.findViewById(R.id.hzxm)).setText("赵敏");
        // The person types are loaded from the server into the private list; the popup must not be
        // opened before they arrive or it would have no rows.
        Field list = CreateFileAct.class.getDeclaredField("list");
        list.setAccessible(true);
        waitFor("the person types", () -> !((List<?>) getField(list, file)).isEmpty());
        file.findViewById(R.id.ryxz).performClick();
        Field popup = CreateFileAct.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        // The popup's list is measured and laid out by hand so that its rows exist as child views
        // that can be tapped.
        RecyclerView types = ((PopupWindow) getField(popup, file)).getContentView().findViewById(R.id.recylerview);
        types.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 720, 1200);
        // Row 1 of the person types is the self-paying type.
        types.getChildAt(1).performClick();
        assertEquals("自费", shown(file, R.id.ryxz));
        file.findViewById(R.id.create).performClick();
        waitFor("the new archive", () -> peek(file) != null);

        EleCardDiscAct disc = Robolectric.buildActivity(EleCardDiscAct.class, started(file)).setup().get();
        // The person type's name is filled in by a later request, so it is polled for instead of
        // read once.
        waitFor("the person type's name", () -> shown(disc, R.id.ryxz).equals("自费"));
        assertEquals("赵敏", shown(disc, R.id.hzxm));
        assertEquals("女", shown(disc, R.id.hzxb));
        assertEquals("1988-11-23", shown(disc, R.id.csrq));
        assertEquals("440304198811230046", shown(disc, R.id.idcard));
        // The account now has its archive: 个人档案 opens it directly.
        assertEquals(EleCardDiscAct.class.getName(), openArchiveFromHome().getComponent().getClassName());
    }

    @Test
    public void existingPatientIsFoundByIdNumberAndCode() throws InterruptedException {
        loginAs("13800000002", "abc123456");
        BindCardAct bind = fillBindForm("110105199001010010");
        typeSmsCode(bind);
        // The right code is kept aside, and a wrong one is tried first.
        String code = shown(bind, R.id.vcode);
        ((EditText) bind.findViewById(R.id.vcode)).setText("abc");
        bind.findViewById(R.id.bind).performClick();
        waitFor("the wrong code's answer", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen.
        assertNull(started(bind));

        // Sleeping longer than that window keeps the second tap from being ignored.
        Thread.sleep(2500); // 绑定 takes one tap in 2 s
        ((EditText) bind.findViewById(R.id.vcode)).setText(code);
        bind.findViewById(R.id.bind).performClick();
        waitFor("the archive lookup", () -> peek(bind) != null);
        EleCardDiscAct disc = Robolectric.buildActivity(EleCardDiscAct.class, started(bind)).setup().get();
        assertEquals("李四", shown(disc, R.id.hzxm));
        // Binding also updates the cached user with the found patient.
        assertEquals("李四", ConstantViewMolde.Companion.GetUser().getUser().getName());
    }

    @Test
    public void invalidIdNumberIsRefusedAndAnXCheckDigitGivesTheBirthDate() {
        loginAs("13800000002", "abc123456");
        // The final digit does not match the number's check digit, so the form refuses it before
        // asking for a code.
        BindCardAct bind = fillBindForm("110105199001010011");
        assertEquals("请填写正确身份证号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode("13800000002"));
        // A check digit of X is accepted, and digits 7 to 14 read 19900307, giving 1990-03-07.
        assertEquals("1990-03-07", bind.extractBirthDate("11010119900307002X"));
    }

    @Test
    public void eVoucherIdTileOpensTheArchiveAndActivationLeadsOn() {
        loginAs("13800000001", "abc123456");
        ElePaymentAct voucher = Robolectric.buildActivity(ElePaymentAct.class).setup().get();
        // getCode() becomes 1 once the account's archive has been loaded.
        waitFor("the account's archive", () -> voucher.getCode() == 1);
        voucher.findViewById(R.id.ele_idcard).performClick();
        EleCardDiscAct disc = Robolectric.buildActivity(EleCardDiscAct.class, started(voucher)).setup().get();
        assertEquals("张三", shown(disc, R.id.hzxm));

        ElePayCardAct activate = Robolectric.buildActivity(ElePayCardAct.class).setup().get();
        // The activation button leads on to KinguserAct.
        activate.findViewById(R.id.fire_button).performClick();
        assertEquals(KinguserAct.class.getName(), started(activate).getComponent().getClassName());
    }

    @Test
    public void eVoucherIdTileOfAnAccountWithoutArchiveShowsTheCardAddedFromIt() throws InterruptedException {
        loginAs("13800000002", "abc123456");
        // The controller is kept so the same screen can later be taken through a stop and restart.
        ActivityController<ElePaymentAct> screen = Robolectric.buildActivity(ElePaymentAct.class).setup();
        ElePaymentAct voucher = screen.get();
        // Without an archive, the tile starts CreatCardAct to add a card.
        voucher.findViewById(R.id.ele_idcard).performClick();
        sendCard(fillCard(Robolectric.buildActivity(CreatCardAct.class, started(voucher)).setup().get(),
                "王芳", "320106199505050038", "13900000021"));

        // Taking the screen through stop and restart makes it load the account's archive again.
        screen.pause().stop().restart().resume();
        waitFor("the account's new archive", () -> voucher.getCode() == 1);
        Thread.sleep(1200); // the tile takes one tap in 1.2 s
        voucher.findViewById(R.id.ele_idcard).performClick();
        EleCardDiscAct disc = Robolectric.buildActivity(EleCardDiscAct.class, started(voucher)).setup().get();
        assertEquals("王芳", shown(disc, R.id.hzxm));
        assertEquals("320106199505050038", shown(disc, R.id.idcard));
    }

    /**
     * Wraps the checked reflection exception so that the read can be used inside waitFor's
     * lambdas.
     */
    private static Object getField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
