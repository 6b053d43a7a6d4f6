/*
 * Exercises small, independent pieces under Robolectric. It checks that the chat socket factory's
 * host-name verifier accepts and rejects names, and that a JumpParm holding an Intent survives a
 * parcel round trip. It also checks the sp/px conversions under a 1.3 font scale, that Myscrollima
 * moves with a drag, and that MyViewFilper turns a clicked child's string tag into a position.
 * Each test builds its own views and objects, with the Robolectric application as context.
 */
package com.quabelix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.Util.SSLCustomSocketFactory;
import com.quabelix.com.Utils.DisplayUtils;
import com.quabelix.com.View.MyViewFilper;
import com.quabelix.com.View.Myscrollima;
import com.quabelix.com.modle.JumpParm;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pieces that no one job owns: the chat SDK's socket factory, the page-jump parameter, sp sizes and two views. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Robolectric creates a fresh application for each test, so this instance field never carries
     * state from one test to the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chatSocketFactoryChecksTheHostName() throws Exception {
        Myapplication.initializeSDK(); // as the app does once the terms are agreed: the chat SDK gets its context
        // The factory is read after the SDK initialisation above, so the verifier comes from a
        // factory that has its context.
        X509HostnameVerifier verifier = SSLCustomSocketFactory.getSocketFactory().getHostnameVerifier();
        // Passing means returning without an exception: the host equals the one common name given,
        // and the subject alternative names are null.
        verifier.verify("im.example.com", new String[]{"im.example.com"}, null);
        // A common name that differs from the host must make the verifier throw SSLException
        // rather than return.
        assertThrows(SSLException.class, () -> verifier.verify("im.example.com", new String[]{"other.example.org"}, null));
    }

    @Test
    public void jumpParameterWithItsIntentTravelsInAnIntent() {
        // The payload is a plain String and the target is an Intent to LoginAct, whose nested "SP"
        // bundle must also come back intact.
        JumpParm<String> jump = new JumpParm<>();
        jump.setOb("门诊记录");
        Bundle sp = new Bundle();
        sp.putString("classname", "com.quabelix.com.Activity.MzHisAct");
        jump.setToIntent(new Intent(app, LoginAct.class).putExtra("SP", sp));
        // The whole outer Intent is flattened, with JumpParm inside it as a Serializable extra, so
        // the JumpParm and its Intent field both have to serialize.
        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("jump", jump).writeToParcel(parcel, 0);
        // The position must be rewound to the start before reading, or createFromParcel would read
        // from the end of the written data.
        parcel.setDataPosition(0);
        // CREATOR builds a new Intent from the bytes, so the extra read here is a deserialized
        // copy, not the object put in.
        JumpParm<?> back = (JumpParm<?>) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("jump");
        assertEquals("门诊记录", back.getOb());
        assertEquals(LoginAct.class.getName(), back.getToIntent().getComponent().getClassName());
        assertEquals("com.quabelix.com.Activity.MzHisAct", back.getToIntent().getBundleExtra("SP").getString("classname"));
    }

    @Test
    @Config(fontScale = 1.3f)
    public void spSizesFollowTheUsersFontScale() {
        float density = app.getResources().getDisplayMetrics().density;
        // Worked example: at density 1, 10 sp becomes 10 × 1 × 1.3 + 0.5 = 13.5, and the int cast
        // gives 13 px.
        assertEquals((int) (10 * density * 1.3f + 0.5f), DisplayUtils.INSTANCE.sp2px(app, 10));
        // The inverse conversion must take the unrounded 13 × density px back to exactly 10 sp.
        assertEquals(10, DisplayUtils.INSTANCE.px2sp(app, 10 * density * 1.3f));
    }

    @Test
    public void draggedImageFollowsTheFinger() {
        // A started activity gives the frame a window, so touch events are dispatched to it like
        // on a device.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        Myscrollima image = new Myscrollima(activity);
        frame.addView(image, 100, 100);
        activity.setContentView(frame);
        // Explicit measure and layout place the 100 × 100 image at 0,0, so the offsets asserted
        // below start from known bounds.
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        // Down at (10, 10) and a move to (40, 30) give a drag of 30 across and 20 down, which
        // becomes the image's new left and top.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(30, image.getLeft());
        assertEquals(20, image.getTop());
    }

    @Test
    public void flipperReportsTheXmlTagOfTheClickedChild() {
        MyViewFilper flipper = new MyViewFilper(app);
        // A one-element array lets the lambda write the result. The -1 start shows whether the
        // callback never ran.
        int[] clicked = {-1};
        flipper.setCallBack(position -> clicked[0] = position);
        View child = new View(app);
        child.setTag("2"); // android:tag="2" in a layout gives the text "2"
        // The flipper itself is the child's click listener, and it parses the tag text to the int
        // it passes to the callback.
        child.setOnClickListener(flipper);
        child.performClick();
        assertEquals(2, clicked[0]);
    }
}
