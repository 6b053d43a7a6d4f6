/*
 * Checks the chat module in two ways. The first test lists the compiled binding classes in the
 * build output folder, expects 33 of them, and calls each one's static inflate(LayoutInflater) by
 * reflection under the app theme; it then checks one nesting and that bind() on an empty layout
 * throws with the missing view's id. The second test logs in, takes the token from
 * ConstantViewMolde, and makes blocking calls through the Retrofit service for message history, a
 * nickname, an RTC token and channel info, checking the shape of each model it gets back.
 */
package com.quabelix.com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.example.myapplicationhuantest.databinding.DemoFragmentAboutMeBinding;
import com.example.myapplicationhuantest.databinding.DemoFragmentTestPresenceBinding;
import com.hyphenate.easeui.model.MyEmssagesData;
import com.hyphenate.easeui.model.RtcChannelInfoBean;
import com.hyphenate.easeui.utils.NetBaseUtil;
import com.hyphenate.easeui.utils.RetrofitService;
import com.quabelix.com.AppTest;
import com.quabelix.com.R;
import com.quabelix.com.modle.ConstantViewMolde;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The chat module: its generated view bindings, and the easeui calls against the server stand-in. */
public class ChatModuleTest extends AppTest {

    @Test
    public void everyBindingInflatesItsLayoutAndAMissingViewIsNamed() throws Exception {
        // The ContextThemeWrapper applies R.style.AppTheme, so themed attributes used in the
        // layouts resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the directory the tests run in; list() gives null when the
        // folder is missing, and the length check would then end in a NullPointerException.
        String[] bindings = new File("target/classes/com/example/myapplicationhuantest/databinding").list();
        assertEquals(33, bindings.length);
        for (String name : bindings) {
            // A file name such as DemoFragmentAboutMeBinding.class becomes its class name once the
            // .class suffix is dropped.
            Class<?> type = Class.forName("com.example.myapplicationhuantest.databinding." + name.replace(".class", ""));
            // inflate is static, so invoke receives null as its target.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertTrue(name, binding.getRoot() != null);
        }
        DemoFragmentAboutMeBinding aboutMe = DemoFragmentAboutMeBinding.inflate(inflater);
        // This checks that the avatar sits directly inside clUser, not merely somewhere in the
        // tree.
        assertSame(aboutMe.clUser, aboutMe.avatar.getParent());

        try {
            // A bare LinearLayout has none of the layout's ids, so bind() throws and names
            // btn_presence_username by its full resource name.
            DemoFragmentTestPresenceBinding.bind(new LinearLayout(inflater.getContext()));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.quabelix.com:id/btn_presence_username", e.getMessage());
        }
    }

    @Test
    public void chatHistoryAndVideoChannelComeBackInTheModelsShapes() {
        loginAs("13800000001", "abc123456");
        String token = ConstantViewMolde.Companion.getToken();
        RetrofitService service = NetBaseUtil.getInstance();
        // toBlocking().first() waits for the Observable's first item, so each call finishes on the
        // test thread before the next starts. With "1" and "2" as the last two arguments, 2 of the
        // 3 counted messages come back, which shows that count is the total rather than the page
        // size.
        MyEmssagesData page = service.getMess(token, "ys_liu202", "1", "2").toBlocking().first();
        assertEquals(3, page.getCount());
        assertEquals(2, page.getData().size());
        assertEquals("好的，谢谢医生。", page.getData().get(0).getMsg());

        assertEquals("刘芳", service.getImageNick(token, "ys_liu202").toBlocking().first().getData().getNickName());
        // The string "42" passed as the last argument comes back as the integer uid 42.
        assertEquals(42, service.getRtcToken(token, "room1", "p13800000001", "42").toBlocking().first().getData().getAgoraUid());
        RtcChannelInfoBean.User user = service.getChannelInfo(token, "room1").toBlocking().first().getData().getUsers().get(0);
        // The account name is the logged-in phone number with a p in front.
        assertEquals("p13800000001", user.getUserAccount());
        // The non-numeric uid "x" makes the response carry code 1.
        assertEquals(1, service.getRtcToken(token, "room1", "p13800000001", "x").toBlocking().first().getCode());
    }
}
