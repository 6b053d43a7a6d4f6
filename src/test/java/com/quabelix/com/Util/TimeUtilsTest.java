/*
 * Checks TimeUtils' pay-time helpers: parsing a date-time string into a timestamp, the countdown a
 * TextView shows until a deadline, and what is left of a five-minute window. The countdown runs on
 * the main looper, so ShadowLooper moves its clock.
 */
package com.quabelix.com.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The pay-time rule: a booking's 5 minutes count down from its creation time, then the time is up. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void countsDownFromCreationTimeAndThenClosesPayment() {
        // A booking created 30 seconds ago.
        long created = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(30);
        String text = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(created));
        long start = TimeUtils.dateTimeStringToTimestamp(text);
        // The string holds whole seconds, so only seconds are compared.
        assertEquals(created / 1000, start / 1000);

        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // The deadline is creation plus 5 minutes, about 4:30 from now.
        TimeUtils.startCountDown(view, start + TimeUnit.MINUTES.toMillis(5), null);
        ShadowLooper.idleMainLooper();
        // Accepts 04:20 to 04:39 so that the seconds spent running the test do not matter.
        assertTrue(view.getText().toString(), view.getText().toString().matches("04:[23]\\d"));

        // Five more minutes pass the deadline, and the view shows the closing message.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("支付时间已截止。", view.getText().toString());
    }

    @Test
    public void remainingPayTimeIsWhatIsLeftOfTheFiveMinutes() {
        String left = TimeUtils.getFormattedRemainingTime(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(90));
        // 90 seconds ago leaves 5:00 minus 1:30, 03:30, or 03:29 if a second ticks over.
        assertTrue(left, left.matches("03:(30|29)"));
        // Six minutes ago is past the window, which shows as 00:00.
        assertEquals("00:00", TimeUtils.getFormattedRemainingTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(6)));
    }
}
