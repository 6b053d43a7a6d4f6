/*
 * Checks the prescription history screen with its two pages, internet prescriptions in page 0 and
 * in-hospital ones in page 1. It then opens one prescription's detail with its drugs and
 * diagnosis. It also checks that a row without a diagnosis shows blank, that a refresh refused by
 * the server leaves no stale rows in either page, and that an unknown id shows the server's
 * message. Row lookup and counting come from BillTest's shared helpers. Every test logs in first,
 * because the lists belong to the user.
 */
package com.quabelix.com;

import static com.quabelix.com.BillTest.count;
import static com.quabelix.com.BillTest.refusedRefreshLeavesNoRows;
import static com.quabelix.com.BillTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quabelix.com.Activity.ChuFangBingLiListAct;
import com.quabelix.com.Activity.DiagonsisDetialActs;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.LiShiChuFangData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Prescription and diagnosis history: internet and in-hospital prescriptions, one prescription's drugs and diagnoses. */
@Config(qualifiers = "w400dp-h1600dp")
public class PrescriptionTest extends AppTest {

    @Test
    public void historyListsInternetAndHospitalPrescriptionsAndOpensOne() {
        loginAs("13800000001", "abc123456");
        // No intent extras are needed: the screen loads the logged-in user's history itself.
        ChuFangBingLiListAct list = open(ChuFangBingLiListAct.class, null);
        // Both pages load independently, so the poll waits until page 0 has three rows and page 1
        // has two.
        waitFor("both prescription lists", () -> count(rows(list, 0)) == 3 && count(rows(list, 1)) == 2);
        // Newest first: the data file holds the older in-hospital prescription first.
        assertEquals(Arrays.asList("呼吸内科", "2024-06-10 09:35:00", "西医诊断", "急性上呼吸道感染、咳嗽"), texts(rows(list, 0).getChildAt(0)));
        assertEquals(Arrays.asList("消化内科", "2024-06-12 10:20:00", "西医诊断", "慢性胃炎"), texts(rows(list, 1).getChildAt(0)));

        // The second internet prescription is opened, and its detail must show that prescription's
        // diagnosis, time and single drug.
        rows(list, 0).getChildAt(1).performClick();
        DiagonsisDetialActs detail = open(DiagonsisDetialActs.class, started(list));
        RecyclerView drugs = detail.findViewById(R.id.recycle);
        waitFor("the prescription's drugs", () -> count(drugs) == 1);
        assertEquals("中医诊断", text(detail, R.id.zdType));
        assertEquals("失眠、心脾两虚证", text(detail, R.id.result));
        assertEquals("2024-05-20 14:10:00", text(detail, R.id.time));
        // Each drug row must show name, quantity, usage and frequency.
        assertTrue(texts(drugs).containsAll(Arrays.asList("归脾汤颗粒", "2盒", "冲服", "每日两次")));
    }

    @Test
    public void aRowWithoutDiagnosisShowsItBlankAndARefusedRefreshLeavesNoStaleRows() {
        loginAs("13800000001", "abc123456");
        ChuFangBingLiListAct list = open(ChuFangBingLiListAct.class, null);
        waitFor("both prescription lists", () -> count(rows(list, 0)) == 3 && count(rows(list, 1)) == 2);
        // The expired token makes the server refuse the refresh that the shared check triggers for
        // each page.
        ConstantViewMolde.Companion.setToken("expired");
        for (int page = 0; page < 2; page++) {
            RecyclerView rows = rows(list, page);
            int shown = count(rows);
            @SuppressWarnings("unchecked")
            BaseQuickAdapter<LiShiChuFangData, ?> adapter = (BaseQuickAdapter<LiShiChuFangData, ?>) rows.getAdapter();
            // An empty LiShiChuFangData has no diagnosis. It goes in at the top so it becomes the
            // first laid-out row.
            adapter.getData().add(0, new LiShiChuFangData());
            adapter.notifyDataSetChanged();
            // The page must show exactly one more row than before the insert.
            waitFor("the row without diagnosis", () -> count(rows) == shown + 1);
            // A missing diagnosis must render as empty text.
            assertEquals("", text(rows.getChildAt(0), R.id.diagonsis));

            refusedRefreshLeavesNoRows(rows);
        }
    }

    @Test
    public void unknownPrescriptionShowsTheServersMessage() {
        loginAs("13800000001", "abc123456");
        // The id 9999 is not a known prescription, so the server answers with a message instead of
        // data.
        DiagonsisDetialActs detail = open(DiagonsisDetialActs.class, new Intent().putExtra("id", "9999"));
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("处方不存在", ShadowToast.getTextOfLatestToast());
        // After the refusal, the drug list must stay empty.
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.recycle)).getChildCount());
    }
}
