/*
 * Drives the report screens against the test server: the exam list's period tabs, their paging and
 * the result a row opens; a lab report's PDF from download to viewer; list screens rebuilt as
 * after a rotation; and the login gate and detail texts. Each test logs in, opens an entry screen
 * and follows the intents each screen starts, waiting for the asynchronous loads before it
 * asserts. The Config swaps in the PDF renderer shadows so the viewer can open the downloaded
 * file, and gives a tall screen so the lists lay out many rows as children that getChildCount
 * counts.
 */
package com.quabelix.com;

import static com.quabelix.com.BillTest.count;
import static com.quabelix.com.BillTest.refusedRefreshLeavesNoRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quabelix.com.Activity.LoginAct;
import com.quabelix.com.Activity.ReportAct;
import com.quabelix.com.Activity.ReportChaAct;
import com.quabelix.com.Activity.ReportDetialAct;
import com.quabelix.com.Activity.ReportListActs;
import com.quabelix.com.Activity.ReportYanAct;
import com.quabelix.com.Activity.ReportYanlisActs;
import com.quabelix.com.modle.ConstantViewMolde;

import es.voghdev.pdfviewpager.library.PDFViewPager;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Reports: examinations by period with their results, lab reports as downloaded PDFs. */
@Config(qualifiers = "w400dp-h2400dp", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class ReportTest extends AppTest {

    // Enters through the home grid, taps the exam entry twice, then checks each period tab's rows,
    // the load of the last page and the detail screen the first row opens.
    @Test
    public void examTabsKeepToTheirPeriodAndAReportOpensItsResult() throws Exception {
        loginAs("13800000001", "abc123456");
        // Position 5 of the home grid is the report entry; homeGridEntry returns the intent that
        // tap starts.
        ReportAct entry = open(ReportAct.class, homeGridEntry(5));
        entry.findViewById(R.id.report1).performClick();
        Thread.sleep(100); // a double tap opens one list
        entry.findViewById(R.id.report1).performClick();
        ReportListActs exams = open(ReportListActs.class, started(entry));
        // With both taps counted the second intent would show up here; null means the second tap
        // started nothing.
        assertNull(started(entry));
        ViewPager pager = exams.findViewById(R.id.viewpager);
        // Tab index 0 is the month, 1 the quarter and 2 the half year.
        RecyclerView month = rows(pager, 0);
        RecyclerView halfYear = rows(pager, 2);
        RecyclerView quarter = rows(pager, 1);
        // The first load gives 3 rows for the month, 7 for the quarter and 10 for the half year,
        // which is the first page.
        waitFor("the reports of each period", () -> texts(month).contains("腹部彩超")
                && quarter.getChildCount() == 7 && halfYear.getChildCount() == 10);
        assertEquals(3, month.getChildCount());

        // Pulling up past the last page adds the rest and says there is no more.
        View smart = (View) halfYear.getParent();
        // A press at y 1500 released at y 100 is a 1400 px upward drag, handed to the list's
        // parent to pull up past the end.
        long now = SystemClock.uptimeMillis();
        smart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 1500, 0));
        smart.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        // 13 rows are the first page of 10 plus the remaining 3.
        waitFor("the last page", () -> halfYear.getChildCount() == 13);
        assertTrue(texts(smart).contains("没有更多数据了"));

        month.getChildAt(0).performClick();
        // The first month row's tap starts ReportChaAct with that report's id.
        Intent result = started(exams);
        assertEquals("JC1001", result.getStringExtra("id"));
        ReportChaAct detail = open(ReportChaAct.class, result);
        waitFor("the report's result", () -> text(detail, R.id.picdesc).equals("双肺纹理清晰，未见明显实质性病变。"));
        assertEquals("张三", text(detail, R.id.name));
        assertEquals("胸部CT平扫", text(detail, R.id.itname));
        assertEquals("胸部CT平扫未见异常。", text(detail, R.id.diages));
    }

    // Opens the lab list, taps its first row, then checks that the viewer gets a one-page PDF
    // saved in the cache directory.
    @Test
    public void labReportPdfIsDownloadedAndHandedToTheViewer() throws Exception {
        loginAs("13800000001", "abc123456");
        ReportAct entry = Robolectric.buildActivity(ReportAct.class).setup().get();
        entry.findViewById(R.id.report2).performClick();
        Thread.sleep(100);
        entry.findViewById(R.id.report2).performClick();
        ReportYanlisActs labs = open(ReportYanlisActs.class, started(entry));
        assertNull(started(entry));
        RecyclerView month = rows(labs.findViewById(R.id.viewpager), 0);
        waitFor("this month's lab reports", () -> texts(month).contains("全血"));
        month.getChildAt(0).performClick();
        Intent pdf = started(labs);
        // The url is also the failure message; it must point at the test server for the download
        // to reach it.
        assertTrue(pdf.getStringExtra("url"), pdf.getStringExtra("url").startsWith(server.url()));

        ReportYanAct viewer = open(ReportYanAct.class, pdf);
        // Passes only once the view under pdfViewPager is a PDFViewPager that has an adapter.
        waitFor("the PDF in the viewer", () -> viewer.findViewById(R.id.pdfViewPager) instanceof PDFViewPager
                && ((PDFViewPager) viewer.findViewById(R.id.pdfViewPager)).getAdapter() != null);
        // One page, as ShadowPdfRenderer counts the page objects in the served file.
        assertEquals(1, ((PDFViewPager) viewer.findViewById(R.id.pdfViewPager)).getAdapter().getCount());
        File[] saved = viewer.getCacheDir().listFiles((dir, name) -> name.endsWith(".pdf"));
        // ISO-8859-1 turns each byte into one char, so the report id can be found in the file's
        // binary text.
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), "ISO-8859-1").contains("JY2001"));
    }

    // Runs the same check for the exam list and the lab list: the restored quarter tab loads its
    // own rows, and a refused refresh then empties it.
    @Test
    public void rebuiltReportScreensKeepEachTabsPeriodAndARefusedRefreshLeavesNoStaleRows() {
        List<Class<? extends FragmentActivity>> screens = List.of(ReportListActs.class, ReportYanlisActs.class);
        // Quarter row counts per screen, in the order of screens: 7 exams, 8 lab reports.
        int[] lastQuarter = {7, 8};
        for (int i = 0; i < 2; i++) {
            // Logging in again each turn replaces the expired token the previous turn set.
            loginAs("13800000001", "abc123456");
            // Rotation or a restored process: Android re-creates the tabs' fragments itself.
            FragmentActivity screen = Robolectric.buildActivity(screens.get(i)).setup().recreate().get();
            // FragmentPagerAdapter tags the fragment at position 1 this way, so this finds the
            // quarter tab the fragment manager restored.
            Fragment tab = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
            waitFor("the rebuilt tab", () -> tab.getView() != null);
            RecyclerView quarter = tab.getView().findViewById(R.id.report_recycle);
            int expected = lastQuarter[i];
            waitFor("the last quarter's reports", () -> count(quarter) == expected);

            // A token the server refuses makes the next refresh fail.
            ConstantViewMolde.Companion.setToken("expired");
            refusedRefreshLeavesNoRows(quarter);
        }
    }

    // Without a user the report entry goes to LoginAct; logged in, the detail screens show the
    // server's message for an unknown id and the result lines of a known one.
    @Test
    public void reportsNeedALoginAndTheDetailScreensShowTheServersAnswer() {
        ConstantViewMolde.Companion.clearUser();
        Intent gate = homeGridEntry(5);
        assertEquals(LoginAct.class.getName(), gate.getComponent().getClassName());
        // The SP bundle names the screen to open after the login.
        assertEquals(ReportAct.class.getName(), gate.getBundleExtra("SP").getString("classname"));

        loginAs("13800000001", "abc123456");
        // JC9999 is an id the server has no report for, so its refusal comes back as a toast.
        Robolectric.buildActivity(ReportChaAct.class, new Intent()
                .putExtra("type", "1").putExtra("id", "JC9999").putExtra("itname", "胸部CT平扫")).setup();
        waitFor("the server's answer", () -> "报告不存在".equals(ShadowToast.getTextOfLatestToast()));

        ReportDetialAct detail = Robolectric.buildActivity(ReportDetialAct.class, new Intent()
                .putExtra("type", "1").putExtra("id", "JC1002").putExtra("name", "0")).setup().get();
        assertEquals("检查单详情", text(detail, R.id.titlez));
        // The expected date is counted back nine days from today, matching the served record.
        waitFor("the result lines", () -> text(detail, R.id.result).equals("\t窦性心律，心率72次/分。\n\t正常心电图。\n\t"
                + LocalDate.now().minusDays(9) + " 09:30:00\n\t郑文"));
    }

    /** What the home grid's entry at this position starts. */
    static Intent homeGridEntry(int position) {
        // Builds a fresh MainActivity, so whether the entry needs a login depends on the user
        // state at call time.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.home_grid);
        // A view made by the adapter for that position is passed to the click; the position
        // doubles as the item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return started(main);
    }

    /** The list of a report tab, once its page is built. */
    private static RecyclerView rows(ViewPager pager, int tab) {
        // Asks the pager's adapter for the tab's fragment and then waits until its view is built.
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        waitFor("tab " + tab, () -> page.getView() != null);
        return page.getView().findViewById(R.id.report_recycle);
    }
}
