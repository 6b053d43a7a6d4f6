/*
 * Drives the account screens through Robolectric against the HospitalServer that AppTest starts
 * before each test, beginning from the fourth tab of MainActivity. Each step taps or fills views,
 * then opens the activity that the previous screen started through open(), which also asserts its
 * class. Because the app's requests finish on background threads, results are awaited with
 * waitFor: an activity finishing, a toast text, or an SMS code the server has recorded for a
 * phone. Login state lives in the static ConstantViewMolde.Companion, which AppTest clears first,
 * so every test starts logged out; loginAs sets a user directly when the login screen itself is
 * not under test.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelectorFragment;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.quabelix.com.Activity.AgreeMentAct;
import com.quabelix.com.Activity.BindCardAct;
import com.quabelix.com.Activity.ChangePassAct;
import com.quabelix.com.Activity.DocOnlineAct;
import com.quabelix.com.Activity.ForgetPassAct;
import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.Activity.MzHisAct;
import com.quabelix.com.Activity.PrivacyAct;
import com.quabelix.com.Activity.RegistAct;
import com.quabelix.com.Fragment.MyFragments;
import com.quabelix.com.InterFace.AopLoginTest;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.MessageLogOutLoginEvent;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, from the "mine" tab of the main screen. */
public class AccountTest extends AppTest {

    /**
     * One chain in which each stage needs the state the previous one left: registering, logging
     * in, changing the password (which logs the user out), logging in again with the new password,
     * and logging out from the dialog.
     */
    @Test
    public void registerLogInChangePasswordAndLogOut() {
        MainActivity main = mineTab();
        // While logged out, the account row starts LoginAct, which then stays open below RegistAct
        // and is reused at the login step.
        main.findViewById(R.id.account).performClick();
        LoginAct login = open(main, LoginAct.class);
        login.findViewById(R.id.regist).performClick();
        RegistAct regist = open(login, RegistAct.class);
        // The bottom text holds clickable spans; characters 7 to 13 cover the agreement link and
        // 14 to 20 the privacy link, so these ranges must move if that text changes.
        TextView links = regist.findViewById(R.id.buttom_text);
        ((Spanned) links.getText()).getSpans(7, 13, ClickableSpan.class)[0].onClick(links);
        // open() takes the intent the span's click started and fails unless it names AgreeMentAct.
        open(regist, AgreeMentAct.class);
        ((Spanned) links.getText()).getSpans(14, 20, ClickableSpan.class)[0].onClick(links);
        open(regist, PrivacyAct.class);
        type(regist, R.id.phone, "13900000009");
        regist.findViewById(R.id.sms).performClick();
        // The code is never guessed: the server records what it sent to the phone, and polling is
        // needed because the SMS request runs off the main thread.
        waitFor("the SMS code", () -> server.lastSmsCode("13900000009") != null);
        type(regist, R.id.vcode, server.lastSmsCode("13900000009"));
        type(regist, R.id.password, "abc12345");
        ((CheckBox) regist.findViewById(R.id.checkbox)).setChecked(true);
        regist.findViewById(R.id.regist).performClick();
        // RegistAct finishes only once the server accepts the registration, which leaves the
        // earlier LoginAct on top for logIn.
        waitFor("the registration", regist::isFinishing);

        logIn(login, "13900000009", "abc12345");
        assertEquals("13900000009", ConstantViewMolde.Companion.GetUser().getAccount());
        // MainActivity was not rebuilt, so this also checks that the mine tab picks up the new
        // login by itself.
        assertEquals("13900000009", text(main, R.id.account));

        // pw_layout is the password row of the mine tab, which starts ChangePassAct.
        main.findViewById(R.id.pw_layout).performClick();
        ChangePassAct change = open(main, ChangePassAct.class);
        type(change, R.id.old_password, "abc12345");
        type(change, R.id.new_password, "xyz98765");
        type(change, R.id.confirm_password, "xyz98765");
        change.findViewById(R.id.change).performClick();
        waitFor("the password change", change::isFinishing);
        // A successful password change logs the user out, so the account row goes back to the
        // not_login text.
        assertFalse(ConstantViewMolde.Companion.IsLogin());
        assertEquals(main.getString(R.string.not_login), text(main, R.id.account));
        // ChangePassAct starts a fresh LoginAct after the change, and only the new password is
        // accepted there.
        logIn(open(change, LoginAct.class), "13900000009", "xyz98765");

        // change_layout opens a confirmation dialog, and its exit button performs the logout.
        main.findViewById(R.id.change_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertFalse(ConstantViewMolde.Companion.IsLogin());
        assertEquals(main.getString(R.string.not_login), text(main, R.id.account));
    }

    @Test
    public void logInRefusesAnEmptyPhoneAndAWrongPassword() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // With an empty phone, logIn does not wait, and the toast is already there, so this case
        // is refused on the device before any request.
        logIn(login, "", "abc123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.account, "13800000001");
        type(login, R.id.passwords, "abc999999");
        // Clicked directly rather than through logIn, which would wait for LoginAct to finish; a
        // refused login never finishes it.
        login.findViewById(R.id.login).performClick();
        waitFor("the server's refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        login.findViewById(R.id.password_eye).performClick(); // the shown password stays text
        // After the eye tap the field keeps a text class with the visible-password variation, so
        // the typed password is readable.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) login.findViewById(R.id.passwords)).getInputType());
        assertFalse(ConstantViewMolde.Companion.IsLogin());
    }

    @Test
    public void resetAForgottenPasswordWithTheSmsCode() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.forget_).performClick();
        ForgetPassAct forget = open(login, ForgetPassAct.class);
        type(forget, R.id.phone_forget, "13800000002");
        forget.findViewById(R.id.sms_forget).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode("13800000002") != null);
        type(forget, R.id.password_forget, "new12345");
        // A wrong code first: the server refuses it with a toast, and the screen stays open so the
        // right code can be typed into the same field.
        type(forget, R.id.vcode_forget, "wrong");
        forget.findViewById(R.id.forget).performClick();
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.vcode_forget, server.lastSmsCode("13800000002"));
        forget.findViewById(R.id.forget).performClick();
        waitFor("the reset", forget::isFinishing);
        // ForgetPassAct has finished, so the original LoginAct is used again with the new
        // password.
        logIn(login, "13800000002", "new12345");
        assertTrue(ConstantViewMolde.Companion.IsLogin());
    }

    @Test
    public void gateSendsToLoginWithTheTargetThenToBindCardWithoutAnArchive() {
        MainActivity main = mineTab();
        // While logged out, the outpatient history row goes to LoginAct, carrying the wanted
        // screen's class name under "classname" in the "SP" bundle.
        main.findViewById(R.id.mz_layout).performClick();
        Intent intent = started(main);
        assertEquals(LoginAct.class.getName(), intent.getComponent().getClassName());
        assertEquals(MzHisAct.class.getName(), intent.getBundleExtra("SP").getString("classname"));

        loginAs("13800000002", "abc123456");
        main.findViewById(R.id.mz_layout).performClick();
        // getNextStartedActivity consumes what it returns; the first tap's intent was already
        // taken, so this is the second tap's intent.
        assertEquals(BindCardAct.class.getName(), started(main).getComponent().getClassName());
        // This account has no archive, so the gate sends it to BindCardAct with a toast instead of
        // opening MzHisAct.
        assertEquals("请绑定证件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginFilterRunsTheMethodWhenLoggedInAndElseSendsToLogin() throws Throwable {
        // A one-element array lets the proxy's lambda record that proceed was called.
        boolean[] ran = {false};
        // A dynamic proxy stands for the intercepted call: proceed sets the flag, getArgs returns
        // an empty array, and every other method returns null.
        ProceedingJoinPoint call = (ProceedingJoinPoint) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ProceedingJoinPoint.class}, (proxy, method, args) -> {
                    if (method.getName().equals("proceed")) ran[0] = true;
                    return method.getName().equals("getArgs") ? new Object[0] : null;
                });
        // Logged out, the filter must start LoginAct with DocOnlineAct as the target and must not
        // proceed.
        new AopLoginTest().LoginFilterJoinPoint(call);
        // The filter starts LoginAct from the application context, so the intent is read from the
        // application's shadow rather than from an activity's.
        Intent login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals(DocOnlineAct.class.getName(), login.getBundleExtra("SP").getString("classname"));
        assertFalse(ran[0]);

        loginAs("13800000001", "abc123456");
        new AopLoginTest().LoginFilterJoinPoint(call);
        assertTrue(ran[0]);
    }

    @Test
    public void changeTheAvatar() throws Exception {
        loginAs("13800000001", "abc123456");
        // Granted in advance so the picker does not stop to ask for camera and storage access.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mineTab();
        main.findViewById(R.id.my_header).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the picker ignores taps within 600 ms of start
        // tv_file in the chooser dialog is the gallery choice, which starts
        // PictureSelectorSupporterActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        // The gallery: the user ticks a wide photo (noisy, so that its size shows the compression) and confirms.
        BufferedImage picture = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the same noisy picture on every run.
        Random noise = new Random(1);
        for (int x = 0; x < 800; x++) {
            // Red and green ramp with x and y while blue is random, which compresses poorly, so a
            // smaller upload shows the app compressed it.
            for (int y = 0; y < 600; y++) picture.setRGB(x, y, (x / 3) << 16 | (y / 3) << 8 | noise.nextInt(256));
        }
        File photo = File.createTempFile("avatar", ".jpg");
        ImageIO.write(picture, "jpg", photo);
        PictureSelectorSupporterActivity gallery = open(main, PictureSelectorSupporterActivity.class);
        PictureSelectorFragment fragment = (PictureSelectorFragment) gallery.getSupportFragmentManager().findFragmentByTag(PictureSelectorFragment.TAG);
        // Marks the photo as chosen in the gallery, as a user's tick would, without a real media
        // store.
        fragment.confirmSelect(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"), false);
        gallery.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor("the avatar", () -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = server.users.get("13800000001").get("headImgUrl").getAsString();
        // The server stores the avatar and serves it from its own address, and the app must cache
        // that same URL in its user.
        assertTrue(url, url.startsWith(server.url()));
        assertEquals(url, ConstantViewMolde.Companion.GetUser().getHeadImgUrl());
        byte[] uploaded = new URL(url).openStream().readAllBytes();
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(uploaded));
        // The 800 by 600 photo comes back as a 600 by 600 square.
        assertEquals(600, avatar.getWidth());
        assertEquals(600, avatar.getHeight());
        assertTrue(uploaded.length + " of " + photo.length(), uploaded.length < photo.length());
    }

    @Test
    public void deleteTheAccount() {
        loginAs("13800000001", "abc123456");
        MainActivity main = mineTab();
        main.findViewById(R.id.zhuxiao_layout).performClick();
        // Deleting asks twice: the first exit confirms in one dialog, which opens a second one
        // that must be confirmed too.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // Deletion ends in the same logout toast, and the server must drop the user as well.
        waitFor("the deletion", () -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ConstantViewMolde.Companion.IsLogin());
        assertFalse(server.users.containsKey("13800000001"));
        assertNotEquals("13800000001", text(main, R.id.account));
    }

    @Test
    public void aLogoutEventLogsOutWithoutAViewAndAStickyOneOnlyOnce() {
        loginAs("13800000001", "abc123456");
        MainActivity main = mineTab();
        // The mine tab's fragment is added under the tag "tab3".
        MyFragments mine = (MyFragments) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // Detached, as in a back stack: still registered, but without a view.
        main.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        // The handler is called directly on the detached fragment, so it must log out and show the
        // toast without touching its views.
        mine.onMessageEvent(new MessageLogOutLoginEvent());
        assertFalse(ConstantViewMolde.Companion.IsLogin());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());

        // A sticky one is handled and removed, so it does not log out the next login.
        EventBus.getDefault().postSticky(new MessageLogOutLoginEvent());
        // Posting delivers the sticky event to the registered handler, which removes it; a null
        // here means a later login will not see it.
        assertNull(EventBus.getDefault().getStickyEvent(MessageLogOutLoginEvent.class));
    }

    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(3).performClick();
        return main;
    }

    /** Fills the fields, ticks the agreement and logs in; LoginAct closes once the user is in. */
    static void logIn(LoginAct login, String phone, String password) {
        type(login, R.id.account, phone);
        type(login, R.id.passwords, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login).performClick();
        // An empty phone is refused on the device and LoginAct stays open, so waiting for it to
        // finish would time out after 15 seconds.
        if (!phone.isEmpty()) waitFor("the login", login::isFinishing);
    }

}
