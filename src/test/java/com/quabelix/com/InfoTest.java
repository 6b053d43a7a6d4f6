/*
 * Walks the hospital-information screens as a user would. It follows the home banner to its
 * article, opens the article lists behind the home grid entries and layouts, and checks the floor
 * map, the department tree, the triage page's JavaScript bridge and two web-page entries. The
 * list, rows and titles helpers wrap a NewsListAct so each test waits for real article titles
 * before clicking. Most screens load asynchronously, so each assertion comes after a waitFor on
 * the text it depends on. The tall screen qualifier lets each list lay out more of its rows as
 * child views.
 */
package com.quabelix.com;

import static com.quabelix.com.ReportTest.homeGridEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.quabelix.com.Activity.DepartMentAct;
import com.quabelix.com.Activity.DepartmentListAct;
import com.quabelix.com.Activity.GuardAct;
import com.quabelix.com.Activity.LibraryAct;
import com.quabelix.com.Activity.LouCengDaoHangAct;
import com.quabelix.com.Activity.NewsDetailAct;
import com.quabelix.com.Activity.NewsListAct;
import com.quabelix.com.Activity.SmartH5NewActivity;
import com.quabelix.com.Activity.VideoPlayActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Hospital information: the home banner, the article lists, the floor map, departments, the triage page. */
@Config(qualifiers = "w400dp-h2400dp")
public class InfoTest extends AppTest {

    @Test
    public void homeBannerAndEachListOpenTheirArticles() {
        // A logged-out main screen is enough here, because the banner and the article lists are
        // read without a login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager banner = main.findViewById(R.id.home_banner);
        // Each poll advances the main looper by 2600 ms so the banner's timer keeps running. The
        // poll ends once some page carries a tag.
        waitFor("the banner, scrolled on", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
            return tagged(banner) != null;
        });
        View page = tagged(banner);
        page.performClick();
        Intent intent = started(main);
        // The page's Integer tag indexes the server's seeded banner array, so the expected id and
        // content come from the same data the page showed.
        JsonObject shown = server.seed.getAsJsonArray("banner").get((Integer) page.getTag()).getAsJsonObject();
        assertEquals(shown.get("id").getAsString(), intent.getStringExtra("id"));
        NewsDetailAct article = open(NewsDetailAct.class, intent);
        waitFor("the banner's article", () -> text(article, R.id.content).equals(shown.get("content").getAsString()));

        assertTrue(titles(list(homeGridEntry(1))).contains("医保就医须知"));
        // Grid entry 2 must list exactly one article, not merely contain it.
        assertEquals(Arrays.asList("医院简介"), titles(list(homeGridEntry(2))));
        main.findViewById(R.id.health_layout).performClick();
        NewsListAct health = list(started(main));
        assertTrue(titles(health).contains("夏季如何预防中暑"));
        main.findViewById(R.id.fengcai_layout).performClick();
        assertTrue(titles(list(started(main))).contains("陈静 主任医师"));

        // A video item plays in the video screen, which shows its subtitle.
        rows(health).getChildAt(titles(health).indexOf("正确洗手六步法")).performClick();
        VideoPlayActivity video = open(VideoPlayActivity.class, started(health));

        // A tap on a shown row while a refresh is out finds no row of the emptied list.
        shadowOf(Looper.getMainLooper()).idle();
        // autoRefresh returns true only when it actually starts a refresh, and that is asserted
        // before the row tap relies on it.
        assertTrue(((SmartRefreshLayout) health.findViewById(R.id.smart)).autoRefresh());
        shadowOf(Looper.getMainLooper()).runOneTask(); // the refresh starts; its answer waits
        // The emptied list has no data behind the first row, so the tap must start no activity.
        rows(health).getChildAt(0).performClick();
        assertNull(started(health));
        // The video screen opened before the refresh must still show its subtitle once its own
        // load completes.
        waitFor("the video's introduction", () -> text(video, R.id.video_intruction).equals("视频：六步洗手法演示"));
    }

    @Test
    public void floorMapShowsEachBuildingsFloorsAndRooms() {
        NewsListAct guide = list(homeGridEntry(1));
        // The floor map is reached as a row of the guide list, found by its title.
        rows(guide).getChildAt(titles(guide).indexOf("楼层分布")).performClick();
        LouCengDaoHangAct floors = open(LouCengDaoHangAct.class, started(guide));
        RecyclerView buildings = floors.findViewById(R.id.depart_list);
        // Waiting also for a room name makes sure every building's nested rows are filled, not
        // just the three building rows.
        waitFor("the floors", () -> buildings.getChildCount() == 3 && texts(buildings).contains("磁共振室"));
        List<String> outpatient = texts(buildings.getChildAt(0));
        assertEquals("门诊楼", outpatient.get(0));
        // The list is the failure message, so a missing floor or room shows what was shown.
        assertTrue(outpatient.toString(), outpatient.containsAll(Arrays.asList("1F", "挂号收费处", "2F", "心血管内科", "4F", "皮肤科")));
        assertTrue(texts(buildings.getChildAt(2)).containsAll(Arrays.asList("住院楼", "5F", "内科病区")));
    }

    @Test
    public void departmentsAreListedAndOpenTheirIntroduction() {
        DepartmentListAct departs = open(DepartmentListAct.class, homeGridEntry(3));
        RecyclerView tree = departs.findViewById(R.id.depart_list);
        waitFor("the department tree", () -> texts(tree).contains("呼吸内科"));
        // Each department group holds a nested RecyclerView, and its second child is the
        // department whose id must travel in the intent.
        RecyclerView internal = tree.getChildAt(0).findViewById(R.id.sonRecycle);
        internal.getChildAt(1).performClick();
        Intent intent = started(departs);
        assertEquals("7102", intent.getStringExtra("id"));
        NewsDetailAct article = open(NewsDetailAct.class, intent);
        waitFor("the introduction", () -> text(article, R.id.content).startsWith("诊治肺炎"));

        DepartMentAct plain = Robolectric.buildActivity(DepartMentAct.class).setup().get();
        // The plain department screen must list exactly these three, in this order.
        waitFor("the department list", () -> texts(plain.findViewById(R.id.depart_lists)).equals(Arrays.asList("内科", "外科", "儿科")));

        // An id the server does not know must surface the server's message as a toast.
        Robolectric.buildActivity(NewsDetailAct.class, new Intent().putExtra("id", "9999")).setup();
        waitFor("the server's answer", () -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void triagePageAsksTheServerAndHandsTheAnswerBack() {
        // The triage call is made with a logged-in user.
        loginAs("13800000001", "abc123456");
        SmartH5NewActivity triage = open(SmartH5NewActivity.class, homeGridEntry(0));
        WebView web = triage.findViewById(R.id.webview);
        // The interface registered under the name "app" is fetched and called directly, in place
        // of the page's own script.
        SmartH5NewActivity.MyJavaScriptInterface app = (SmartH5NewActivity.MyJavaScriptInterface) shadowOf(web).getJavascriptInterface("app");
        app.smartZixun("最近胸闷心慌");
        // The answer arrives asynchronously as a call back into the page, so the poll waits for
        // the first evaluated script.
        waitFor("the answer", () -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // The answer must be a smartZixun(...) call whose JSON has code 0 and names a department.
        // The assertion message shows the full script.
        assertTrue(answer, answer.startsWith("smartZixun(") && answer.contains("心血管内科") && answer.contains("\"code\":0"));
        // Content that is only a space must be refused with the missing-parameter message.
        app.smartZixun(" ");
        waitFor("the refusal", () -> shadowOf(web).getLastEvaluatedJavascript().contains("缺少参数content"));
    }

    /** The banner page that shows a loaded article. */
    private static View tagged(ViewPager banner) {
        // A ViewPager only holds the pages it has created so far. The first tagged one is
        // returned, or null while none is tagged, which keeps the banner poll going.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getTag() != null) return banner.getChildAt(i);
        }
        return null;
    }

    @Test
    public void nursingAndLibraryEntriesOpenTheirWebPages() {
        loginAs("13800000001", "abc123456");
        GuardAct nursing = open(GuardAct.class, homeGridEntry(6));
        // Each entry is checked by the start of the URL it loaded, not the full URL.
        assertTrue(shadowOf((WebView) nursing.findViewById(R.id.web)).getLastLoadedUrl().startsWith("https://h5.guide.example/"));
        LibraryAct library = open(LibraryAct.class, homeGridEntry(7));
        assertTrue(shadowOf((WebView) library.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("http://portal.example/"));
        // The library page's WebView must block mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) library.findViewById(R.id.webview)).getSettings().getMixedContentMode());
    }

    private static NewsListAct list(Intent intent) {
        NewsListAct act = open(NewsListAct.class, intent);
        // Advancing the looper by 100 ms lets the list's first posted work run before the title
        // poll starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor("the articles", () -> !titles(act).isEmpty());
        return act;
    }

    private static RecyclerView rows(NewsListAct act) {
        return act.findViewById(R.id.newsRecycle);
    }

    private static List<String> titles(NewsListAct act) {
        // Removing the empty-state text leaves an empty list while nothing has loaded.
        // remove(Object) drops only its first occurrence.
        List<String> shown = texts(rows(act));
        shown.remove("暂无数据");
        return shown;
    }
}
