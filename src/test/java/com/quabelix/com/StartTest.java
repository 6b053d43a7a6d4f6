/*
 * Checks a first launch: launch follows the package's launch intent into the guide, swipes past
 * its last page to reach MainActivity and waits for the home tab's banner and announcements from
 * the test server. The test then accepts the consent dialog, checks the agreement is stored in
 * Myapplication.sp, and rebuilds the main screen to see the dialog stay away and the tabs stay the
 * same.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.quabelix.com.Activity.GuiderAct;
import com.quabelix.com.Base.Myapplication;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher leads to the main screen, whose home tab shows the server's banner and announcements. */
public class StartTest extends AppTest {

    @Test
    public void launcherLeadsToHomeWithServerNewsAndConsentIsKept() throws Exception {
        MainActivity main = launch(server);
        String shown = String.join("|", texts(main.findViewById(R.id.viewFlipper)));
        // The first announcement title in the server's seed must be among the flipper's texts.
        assertTrue(shown, shown.contains(server.seed.getAsJsonArray("announcement").get(0).getAsJsonObject().get("title").getAsString()));

        // First start: the consent dialog; agreeing is kept and starts the SDKs.
        AlertDialog consent = consentDialog();
        assertNotNull(consent);
        assertFalse(Myapplication.sp.getBoolean("isagree", false));
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the button's click posted before the stored flag is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(Myapplication.sp.getBoolean("isagree", false));
        // Clears the shown dialogs so that consentDialog only sees dialogs from the rebuilt
        // screen.
        ShadowDialog.reset();
        // Rebuilt (a rotation): the same four tabs, and no window action bar above the screen's own bars.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertNull(consentDialog());
        // main_content holds the four tabs.
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.main_content)).getChildCount());
        assertNull(again.getSupportActionBar());
    }

    /** Opens the launcher through the launch intent, drags past the last guide page, and waits for the home tab's news. */
    static MainActivity launch(hospitalserver.HospitalServer server) throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GuiderAct guide = Robolectric.buildActivity(GuiderAct.class, launch).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The guide has 3 pages, so 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        // The pager's private listener is read by reflection so that the test can report a drag to
        // it directly, with no touch input.
        Field field = ViewPager.class.getDeclaredField("mOnPageChangeListener");
        field.setAccessible(true);
        ViewPager.OnPageChangeListener listener = (ViewPager.OnPageChangeListener) field.get(pager);
        pager.setCurrentItem(2);
        // A drag followed by a scroll resting on position 2 with zero offset is what a swipe past
        // the last page reports.
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        listener.onPageScrolled(2, 0f, 0);
        Intent next = started(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Both the announcements flipper and the banner pager must have content before the screen
        // is handed back.
        waitFor("the banner and the announcements", () -> {
            ViewFlipper flipper = main.findViewById(R.id.viewFlipper);
            ViewPager banner = main.findViewById(R.id.home_banner);
            return flipper.getChildCount() > 0 && banner.getAdapter() != null && banner.getAdapter().getCount() > 0;
        });
        return main;
    }

    /**
     * Returns the first AlertDialog among the shown dialogs, or null when none was shown.
     */
    private static AlertDialog consentDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) return (AlertDialog) dialog;
        }
        return null;
    }
}
