/*
 * Exercises parts of hms_library under Robolectric. The ApiUtils test runs a loopback HttpServer
 * on a free port, which records each request as its method, raw query and body and answers "ok".
 * The test then checks the signing fields on a GET, the JSON form of a POST, and the multipart
 * parts of one and of two file uploads. The other tests read a PopupMenu's labels, lay out a
 * ListView behind AdapterWrapper to see which rows carry a header, check that the ProgressHUD
 * spinner animates, and check the toolbar, content order and toast of a BaseActivity subclass. The
 * md5 and callback helpers serve the ApiUtils test, while Doctors and Screen serve the list and
 * toolbar tests.
 */
package com.quabelix.com.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevan.hms_library.base.BaseActivity;
import com.fenvevan.hms_library.network.ApiUtils;
import com.fenvevan.hms_library.ui.PopupMenu;
import com.fenvevan.hms_library.ui.ProgressHUD;
import com.fenvevan.hms_library.ui.stickylistheaders.AdapterWrapper;
import com.fenvevan.hms_library.ui.stickylistheaders.StickyListHeadersAdapter;
import com.fenvevan.hms_library.ui.stickylistheaders.WrapperView;
import com.quabelix.com.AppTest;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** hms_library: ApiUtils' signed requests, the sticky-header list adapter, the progress HUD's spinner, and the toolbar of its BaseActivity. */
public class HmsLibraryTest extends AppTest {

    @Test
    public void apiUtilsSignsGetAndSendsPostAsJsonAndFileAsPart() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back later through getAddress();
        // a backlog of 0 asks for the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Exchanges are handled on the server's own thread, so each add locks the shared list.
            synchronized (seen) {
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " " + body);
            }
            // The length 2 is the byte count of "ok", and it must be sent before the body is
            // written.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        http.start();
        try {
            String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/api";
            List<String> answers = new ArrayList<>();
            ApiUtils.get(url + "?id=7", callback(answers));
            // The server records each request before it replies, so once the callback has added
            // its answer, seen.get(0) is sure to exist.
            waitFor("GET", () -> answers.size() == 1);
            String get = seen.get(0);
            // Pulls the digits after &time= out of the recorded line, so the expected token can be
            // built from the same time; with time=123, the token must be the MD5 hex of "123"
            // followed by the fixed key string.
            String time = get.replaceAll(".*&time=(\\d+).*", "$1");
            // The id from the URL comes first, then the ko, time and token fields that ApiUtils
            // appends.
            assertTrue(get, get.startsWith("GET id=7&ko=0000&time=" + time + "&token=" + md5(time + "SECRET_KEY_PLACEHOLDER")));

            HashMap<String, String> params = new HashMap<>();
            params.put("name", "张三");
            ApiUtils.post(url, params, callback(answers));
            waitFor("POST", () -> answers.size() == 2);
            // The POST has no query, so its raw query is recorded as null, and it sends the params
            // as one form field named data that holds their JSON; URL-decoding the line turns the
            // encoded Chinese back into text.
            assertEquals("POST null data={\"name\":\"张三\"}", URLDecoder.decode(seen.get(1), "UTF-8"));

            File file = File.createTempFile("report", ".txt");
            Files.write(file.toPath(), "检查报告".getBytes(StandardCharsets.UTF_8));
            ApiUtils.postFile(url, file, "report.txt", new HashMap<>(), callback(answers));
            waitFor("upload", () -> answers.size() == 3);
            String upload = seen.get(2);
            // Besides the file part, named uploadFile and carrying the given file name, the
            // multipart body carries ko and token as parts of their own.
            assertTrue(upload, upload.contains("name=\"uploadFile\"; filename=\"report.txt\"") && upload.contains("检查报告")
                    && upload.contains("name=\"ko\"") && upload.contains("name=\"token\""));
            // The third answer is the server's "ok", so the upload got the 200 reply and not an
            // exception string from onError.
            assertEquals("ok", answers.get(2));

            ApiUtils.postMultiFile(url, new File[]{file, file}, new String[]{"report.txt", "scan.txt"}, new HashMap<>(), callback(answers));
            waitFor("the uploads", () -> answers.size() == 4);
            // The fourth recorded request is the two-file upload, and its body lists both file
            // names joined by a comma.
            assertTrue(seen.get(3), seen.get(3).contains("report.txt,scan.txt"));
        } finally {
            // stop(0) closes the server without waiting for open exchanges, and the finally block
            // runs it even when an assertion fails.
            http.stop(0);
        }
    }

    @Test
    public void popupMenuShowsItsLabelsBeforeATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupMenu menu = new PopupMenu(activity, new String[]{"图文问诊", "视频问诊", "报告查询", "退出"});
        // The content view is read before any tap, so the labels come straight from the
        // constructor's array, in the order given.
        assertEquals("[图文问诊, 视频问诊, 报告查询, 退出]", texts(menu.getContentView()).toString());
    }

    @Test
    public void stickyListShowsOneHeaderPerSection() {
        // Each row is {department, doctor}; the first two rows share a department, so only the
        // first and third rows should carry a header.
        String[][] rows = {{"内科", "张医生"}, {"内科", "李医生"}, {"外科", "王医生"}};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // AdapterWrapper wraps each row in a WrapperView that holds the item and, for the first
        // row of a section, the header view as well.
        list.setAdapter(new AdapterWrapper(activity, new Doctors(rows)));
        activity.setContentView(list);
        // Measuring and laying out at 480 by 800 pixels makes the ListView create its child rows;
        // without the layout pass getChildCount() would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            WrapperView row = (WrapperView) list.getChildAt(i);
            // A row with a header is recorded as header|item, and a row without one as the item
            // alone.
            shown.add((row.hasHeader() ? ((TextView) row.header).getText() + "|" : "") + ((TextView) row.item).getText());
        }
        assertEquals("[内科|张医生, 李医生, 外科|王医生]", shown.toString());
    }

    @Test
    public void progressHudSpinsItsSpinner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressHUD hud = ProgressHUD.showMessage(activity, "加载中");
        // The shown dialog's window gains focus, which Robolectric does not report to a dialog.
        hud.getWindow().getDecorView().dispatchWindowFocusChanged(true);
        // The spinner is the background of spinnerImageView, which is in the library's resources,
        // hence the library's R class.
        Drawable spinner = hud.findViewById(com.example.hms_library.R.id.spinnerImageView).getBackground();
        assertTrue(spinner instanceof AnimationDrawable && ((AnimationDrawable) spinner).isRunning());
    }

    @Test
    public void baseActivityPutsATitledToolbarAboveItsLayout() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.setActivityTitle("关于我们");
        // The title set through the helper is read back through getSupportActionBar().
        assertEquals("关于我们", screen.getSupportActionBar().getTitle().toString());
        ViewGroup page = (ViewGroup) screen.toolbar.getParent();
        // The Screen's own content, found as the parent of ly_item1, must be child index 1 of the
        // container that holds the toolbar, which puts it after the toolbar.
        assertSame(page.getChildAt(1), screen.findViewById(com.example.hms_library.R.id.ly_item1).getParent());
        screen.toast("已保存");
        // ShadowToast reports the text of the most recent toast, which is the one shown by
        // BaseActivity's toast helper.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
    }

    /** A screen on the library's BaseActivity. */
    public static class Screen extends BaseActivity {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The library's popup_menu layout serves as page content because it holds ly_item1,
            // the view that the toolbar test looks up.
            setContentView(com.example.hms_library.R.layout.popup_menu);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the 16-byte digest as a positive number, and %032x pads
        // it back to 32 lowercase hex digits; a digest that starts with byte 0x0a would otherwise
        // lose its leading zero.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * Every outcome adds one entry to answers: the body on success or the exception text on error,
     * so the test counts entries to know that a request has finished.
     */
    private static Callback<String> callback(List<String> answers) {
        return new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                // The body read here as a string is the value that onResponse receives.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                answers.add(e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                answers.add(response);
            }
        };
    }

    /** Doctors under their department's header. */
    private static class Doctors extends BaseAdapter implements StickyListHeadersAdapter {
        /**
         * Each row is {header text, item text}; rows with equal header text form one section.
         */
        private final String[][] rows;

        Doctors(String[][] rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public Object getItem(int position) {
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Column 1 is the item text.
            return text(convertView, parent, rows[position][1]);
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            // Column 0 is the header text.
            return text(convertView, parent, rows[position][0]);
        }

        @Override
        public long getHeaderId(int position) {
            // Equal department strings have equal hash codes, so the first two rows share a header
            // id and the third gets its own.
            return rows[position][0].hashCode();
        }

        private static View text(View convertView, ViewGroup parent, String text) {
            // The recycled view is reused when the list supplies one, on the assumption that it is
            // a TextView made here; otherwise a new one is created in the parent's context.
            TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            view.setText(text);
            return view;
        }
    }
}
