/*
 * Shows a video page in a WebView, with an intro text fetched from a detail service and handling
 * for fullscreen HTML5 video. onCreate binds the views, reads the "id" extra and calls initweb,
 * which configures the WebView and then starts the detail request; its result sets the intro text
 * and loads the video. xWebChromeClient moves the video's fullscreen view into flVideo and back,
 * and shares xCustomView and its callback with onKeyDown, so Back leaves fullscreen first.
 * onConfigurationChanged resizes the WebView from screen sizes measured once in onCreate, and a
 * JavaScript bridge named "jscr" lets the page request fullscreen.
 */
package com.quabelix.com.Activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.Base.IpUrl;
import com.quabelix.com.R;
import com.quabelix.com.Utils.DensityUtil;
import com.quabelix.com.Utils.StatusBarUtil;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.modle.HoleResponse;
import com.quabelix.com.modle.KnowleModle;

import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPlayActivity extends HoleBaseActivity {
    @BindView(R.id.content)
    public LinearLayout content;
    @BindView(R.id.arrow_back)
    public ImageView arrowBack;
    @BindView(R.id.arrow_close)
    public ImageView arrowClose;
    @BindView(R.id.rel)
    public RelativeLayout rel;
    @BindView(R.id.jj)
    public StatusBarHeightView jj;
    @BindView(R.id.fl_video)
    public FrameLayout flVideo;
    @BindView(R.id.videoweb)
    public WebView videoweb;
    @BindView(R.id.video_title)
    public TextView videoTitle;
    @BindView(R.id.video_intruction)
    public TextView videoIntruction;
    @BindView(R.id.total)
    public RelativeLayout total;
    /**
     * Screen size in dp, converted by DensityUtil in onCreate.
     */
    private float holeheight;
    private float holewidth;
    private int width;
    /**
     * Display size in pixels, measured once in onCreate and not re-measured on rotation, so
     * onConfigurationChanged swaps the two for landscape.
     */
    private int screenWidth;
    private int screenHeight;
    private List<String> list;
    private  xWebChromeClient xwebchromeclient;
    /**
     * Non-null while a fullscreen video view sits in flVideo; inCustomView and both custom-view
     * callbacks depend on it.
     */
    private View xCustomView;
    /**
     * Callback from onShowCustomView, told in onHideCustomView that the view is gone.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;
    private int orientation;
    private int height1;
    private int width1;
    private int orientation1;
    private View nVideoView = null;
    /**
     * Chooses the orientation that onShowCustomView requests first, before it forces landscape for
     * a newly added view.
     */
    private Boolean islandport = Boolean.TRUE;
    /**
     * Detail id from the launching intent; it must be set before initweb, because kaiping sends it
     * with the request.
     */
    private String id;
    /**
     * kaiping only subscribes here. onNext is delivered through the main-thread scheduler, so it
     * cannot run before onCreate returns, and the "jscr" bridge is in place before any page loads.
     */
    private void initweb() {
        initwidget();
        videoweb.addJavascriptInterface(new VideoPlayActivity.JsObject(this), "jscr");
    }
    private  void  initwidget() {
        // Some settings are set twice and the later call wins, so both wide viewport and overview
        // mode end up off.
        WebSettings webSettings = videoweb.getSettings();
        videoweb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Mixed content mode exists only from API 21, hence the version check; ALWAYS_ALLOW lets
        // an HTTPS page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The chrome client is kept in a field so hideCustomView can call its onHideCustomView.
        xwebchromeclient = new xWebChromeClient();
        videoweb.setWebChromeClient(xwebchromeclient);
        videoweb.setWebViewClient(new xWebViewClientent());
        // kaiping runs last, after both clients are installed, so the page it later loads uses
        // them.
        trustAllHosts();
        kaiping();
    }
    /**
     * Handles fullscreen HTML5 video: the page's custom view is moved into flVideo, and removed
     * again when the page or the Back key ends fullscreen.
     */
    public class  xWebChromeClient  extends  WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Decodes the drawable again on every call and returns it as the poster shown before
            // playback.
            xdefaltvideo = BitmapFactory.decodeResource(getResources(), R.drawable.home_banner);
            return xdefaltvideo;
        }
        @Override
        public void onHideCustomView() {
            if (xCustomView == null)//不是全屏播放状态
                return;
            xCustomView.setVisibility(View.GONE);
            flVideo.removeView(xCustomView);
            // xCustomView is cleared before the callback is notified, so inCustomView reports
            // false from then on.
            xCustomView = null;
            flVideo.setVisibility(View.GONE);
            xCustomViewCallback.onCustomViewHidden();
            videoweb.setVisibility(View.VISIBLE);
            //退出全屏的时候 恢复竖屏

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            super.onHideCustomView();

        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The orientation is requested before the duplicate check, so even a rejected second
            // view changes it.
            if (islandport){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            flVideo.setVisibility(View.GONE);
            // Only one custom view is shown at a time: a second one is reported hidden at once and
            // never added.
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            flVideo.addView(view);
            xCustomView = view;
            xCustomViewCallback = callback;
            // Once the view is in place, landscape is requested whatever was chosen above, and
            // onConfigurationChanged then resizes the layout.
            flVideo.setVisibility(View.VISIBLE);
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
       }
    }
    /**
     * Called from onKeyDown; it does nothing when no custom view is showing, because
     * onHideCustomView returns early.
     */
    public void hideCustomView() {
        xwebchromeclient.onHideCustomView();
    }
    //判断是否全屏
    public boolean inCustomView() {
        return xCustomView != null;
    }
    //设置全屏
    private void setFullScreen() {
        //无论再什么情况  我这里是全屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Reached from page JavaScript through JsObject.log; FLAG_FULLSCREEN hides the status bar
        // for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    // 为 HttpsURLConnection 设置使用系统默认证书校验的 SSLContext
    private static void trustAllHosts() {
        try {
            // The resulting factory becomes the process-wide default for later HttpsURLConnection
            // instances. Any failure is only printed, and the previous default stays in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public class xWebViewClientent extends WebViewClient {
        public xWebViewClientent() {
            super();
        }

        /**
         * Stores the WebView's current layout width, and a third of its height, in width1 and
         * height1 (a height of 900 gives 300), then reapplies the same params unchanged.
         */
        public void onPageFinished(WebView view, String url) {
            //方法用于约束视频界面
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoweb.getLayoutParams();
            height1 = layoutParams1.height/3;
            width1 = layoutParams1.width;

            view.setLayoutParams(layoutParams1);
        }
        //拦截页面跳转
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels navigations reported through this overload, so links and
            // redirects leave the current page in place.
            return true;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {



        }
    }
    /**
     * Requests the detail for id on the IO scheduler and handles the result on the main thread,
     * where it can touch views. onError and onCompleted are empty, so a failed request leaves the
     * intro text and the WebView as they were.
     */
    public void kaiping() {
        IpUrl.ins.getInstance()
                .getDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HoleResponse<KnowleModle>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HoleResponse<KnowleModle> code) {
                        // A null response or null data changes nothing; the intro text is set and
                        // the video loaded only when data is present.
                        if (code!= null){
                            if (code.getData() != null){
                                videoIntruction.setText(code.getData().getFtitle());
                                videoweb.loadUrl("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
                            }
                        }
                    }
                });

    }
    //横竖屏切换时重新布置控件大小
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the header and the content and stretches the WebView over the screen;
        // portrait shows them again and gives the WebView a third of the height.
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE) {
            //横屏的时候  隐藏上方
            jj.setVisibility(View.GONE);
            jj.setBackgroundColor(getResources().getColor(R.color.transparent));
                total.setBackgroundColor(getResources().getColor(R.color.transparent));
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
            StatusBarUtil.setTranslucentStatus(this);
            // The status bar color is set only when the dark-theme call returns false.
            if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            }
            content.setVisibility(View.GONE);
            videoweb.setBackgroundColor(Color.DKGRAY);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) videoweb.getLayoutParams();
            // Width and height are swapped because the sizes were measured at onCreate: if that
            // measured 1080×1920 in portrait, the WebView becomes 1920 wide and 1080 high here.
            layoutParams2.height = screenWidth;
            layoutParams2.width = screenHeight;
            videoweb.setLayoutParams(layoutParams2);
        } else {
            //竖屏的时候  显示上方
            jj.setVisibility(View.VISIBLE);
            total.setBackgroundColor(getResources().getColor(R.color.white));

            jj.setBackgroundColor(getResources().getColor(R.color.color_bluegreen));
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
            StatusBarUtil.setTranslucentStatus(this);
            if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            }
            //横屏回来 重新设置 webview的大小
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) videoweb.getLayoutParams();
            // With the same 1080×1920 measurement, portrait gives the WebView 1080 wide and 1920/3
            // = 640 high.
            layoutParams1.height = screenHeight/3;
            layoutParams1.width = screenWidth;
            videoweb.setLayoutParams(layoutParams1);
            rel.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity);
        // Binding must come before any view field is used, since the fields stay null until then.
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        }
        arrowBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        initweb();
        // The screen is measured after initweb; only onConfigurationChanged reads these sizes, and
        // it runs later.
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        holewidth = DensityUtil.px2dip(this, screenWidth);
        holeheight = DensityUtil.px2dip(this,  screenHeight );

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change STREAM_MUSIC by one step and show the system volume UI. Back first
        // leaves fullscreen if a custom view is showing; otherwise it blanks the WebView and
        // finishes.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {// 增加音频
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume + 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) { // 减低音频
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume - 1, AudioManager.FLAG_SHOW_UI);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK){
             if (inCustomView()) {
                 hideCustomView();
                 return true;
            }else {
                 // Loading about:blank replaces the video page before the activity closes.
                 videoweb.loadUrl("about:blank");
                 finish();
             }

        }

        // Every key returns true, handled or not, so none reaches the superclass's default
        // handling.
        return true;
    }

    public class JsObject {
        public Context context;
        public JsObject(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void log() {
            System.out.println("返回结果");
            // The bridge runs on a WebView thread; window changes belong on the UI thread.
            runOnUiThread(() -> setFullScreen());
        }
    }



}
