/*
 * Drives RecordActivity with NFC intents under Robolectric. The first test builds a Tag whose
 * INfcTag binder is a dynamic proxy that answers each transceive with the next byte array in a
 * fixed list, so the screen's reads are replayed in order. It then checks the reading shown, the
 * upload button and the broadcast that the button sends. The second test asks the package manager
 * which activity takes ACTION_TECH_DISCOVERED and parses the tech-list XML named in its meta-data.
 * The third sends the intent with no tag and expects the read-again message with the upload button
 * hidden.
 */
package com.quabelix.com.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.nfc.INfcTag;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.NfcA;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quabelix.com.AppTest;
import com.test.geogre.mylibrary.R;
import com.test.geogre.mylibrary.RecordActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The NFC record screen reads a glucose meter's tag; a tag-less NFC intent stands in for a failed read. */
public class RecordActivityTest extends AppTest {

    @Test
    public void meterWithItsClockOffIsReadAndItsReadingUploaded() {
        // The meter's clock (header bytes 16-20) is an hour behind ours, so the screen sets it (the third call);
        // it holds 3 records, the last at 30-37: 101 mg/dL, 25 degrees.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.HOUR_OF_DAY, -1);
        byte[] header = new byte[46];
        // The year is stored in one byte as an offset from 2000, and Calendar's 0-based month is
        // shifted to 1-12.
        header[16] = (byte) (now.get(Calendar.YEAR) - 2000);
        header[17] = (byte) (now.get(Calendar.MONTH) + 1);
        header[18] = (byte) now.get(Calendar.DAY_OF_MONTH);
        header[19] = (byte) now.get(Calendar.HOUR_OF_DAY);
        header[20] = (byte) now.get(Calendar.MINUTE);
        header[22] = 3;
        byte[] records = new byte[38];
        // The eight bytes at offset 30 are the last record, and its bytes 6 and 7 hold 101 and 25;
        // the 5.6 expected later matches 101 mg/dL in mmol/L, since 101 / 18 is about 5.6.
        System.arraycopy(new byte[]{24, 6, 15, 8, 30, 0, 101, 25}, 0, records, 30, 8);
        // Each transceive gets one answer, in order: an empty reply for the first and third calls,
        // the 46-byte header for the second and the records for the fourth.
        byte[][] answers = {new byte[0], header, new byte[0], records};
        // A one-element array lets the lambda advance the count, which a captured local int could
        // not do.
        int[] calls = {0};
        INfcTag meter = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "transceive": return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, answers[calls[0]++]);
                        case "isTagUpToDate": return true;
                        // Any other binder method gets 0 where an int is expected, because a null
                        // result cannot be unboxed to int, and null otherwise.
                        default: return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        Bundle nfcA = new Bundle();
        // NfcA takes its sak and atqa values from these extras when the tag builds its NfcA
        // object.
        nfcA.putShort("sak", (short) 0);
        nfcA.putByteArray("atqa", new byte[2]);
        // The tech list {1} with its one extras bundle declares NfcA only; 1 and 1L are the
        // service handle and the cookie that go with the binder.
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{1}, new Bundle[]{nfcA}, 1, 1L, meter);
        // Robolectric's connect() leaves the tag alone, so the tag comes already connected over NfcA (1).
        tag.setConnectedTechnology(1);

        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)).setup().get();
        TextView record = activity.findViewById(R.id.activity_tv_record);
        // This waits for the text because the reading may arrive after setup() has returned.
        waitFor("the reading", () -> record.getText().length() > 0);
        assertEquals("血糖:5.6", record.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_btn_updata).getVisibility());
        activity.findViewById(R.id.activity_btn_updata).performClick();
        // The upload appears as the first broadcast the activity sent, and both its action and its
        // extra are named Record.
        Intent upload = shadowOf(activity).getBroadcastIntents().get(0);
        assertEquals("Record", upload.getAction());
        assertEquals("5.6", upload.getStringExtra("Record"));
    }

    @Test
    public void theManifestSendsNfcATagsToTheRecordScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Without GET_META_DATA the metaData field would be null, and the tech-list lookup below
        // depends on it.
        ActivityInfo screen = app.getPackageManager().queryIntentActivities(new Intent(NfcAdapter.ACTION_TECH_DISCOVERED),
                PackageManager.GET_META_DATA).get(0).activityInfo;
        assertEquals(RecordActivity.class.getName(), screen.name);
        // The meta-data entry keyed by the action holds the resource id of the tech-list XML.
        XmlResourceParser techs = app.getResources().getXml(screen.metaData.getInt(NfcAdapter.ACTION_TECH_DISCOVERED));
        List<String> named = new ArrayList<>();
        for (int e = techs.next(); e != XmlResourceParser.END_DOCUMENT; e = techs.next()) {
            // Only text nodes are kept, so the element names drop out and only the listed class
            // names remain.
            if (e == XmlResourceParser.TEXT) named.add(techs.getText());
        }
        assertEquals(Arrays.asList(NfcA.class.getName()), named);
    }

    @Test
    public void anIntentWithoutATagAsksToReadAgain() {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class,
                new Intent(NfcAdapter.ACTION_TECH_DISCOVERED)).setup().get();
        assertEquals("数据没有获取成功请重试!", ((TextView) activity.findViewById(R.id.activity_tv_record)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_btn_updata).getVisibility());
    }
}
