/*
 * Hosts a web page in a WebView whose URL carries the current user's id and account, and exposes a
 * JavaScript bridge named "app" to that page. onCreate binds the views, asks for storage
 * permissions on Android M and later, builds the URL, shows a loading dialog, configures and loads
 * the WebView, and then creates a TextToSpeech engine that reports readiness in onInit. Through
 * the bridge, the page calls speakContent to read text aloud, smartZixun to send a question to the
 * server and receive the answer in its own smartZixun function, and manbingclick to show a toast.
 * xWebChromeClient dismisses the static loading dialog when progress reaches 100. Back navigation
 * steps through WebView history before leaving the activity.
 */
package com.quabelix.com.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chatdemo.runtimepermissions.PermissionsManager;
import com.hyphenate.chatdemo.runtimepermissions.PermissionsResultAction;
import com.hyphenate.easeui.utils.StatusBarUtil;
import com.fenvevan.hms_library.util.ConfigUrlUtils;
import com.quabelix.com.Base.HoleBaseActivity;
import com.quabelix.com.Base.RetroUrl;
import com.quabelix.com.R;
import com.quabelix.com.Utils.Utils;
import com.quabelix.com.View.CustomDialog;
import com.quabelix.com.View.StatusBarHeightView;
import com.quabelix.com.modle.ConstantViewMolde;
import com.quabelix.com.modle.UserModle;
import com.vondear.rxtools.view.RxToast;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartH5NewActivity extends HoleBaseActivity implements View.OnClickListener , TextToSpeech.OnInitListener{


    @BindView(R.id.jj)
    public StatusBarHeightView jj;
    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.arrow_back)
    public ImageView arrowBack;
    @BindView(R.id.rel)
    public RelativeLayout rel;
    private TextView title;
    private String url = "";
    private xWebChromeClient xwebchromeclient;
    /**
     * Static, so it outlives this activity and is shared by every instance; each onCreate replaces
     * it, and code in both web client classes dismisses whatever dialog it holds.
     */
    public static CustomDialog dialog1 = null;
    public String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private void initview() {
        initwidget();
    }


    @SuppressLint("JavascriptInterface")
    private void initwidget() {
        webview.setDrawingCacheEnabled(false);//关闭绘图缓存

        WebSettings websettings = webview.getSettings();
        //提高渲染的优先级
        websettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 是否支持缩放
        websettings.setBuiltInZoomControls(true);
        //设置显示比例
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置加载进来的页面自适应屏幕的宽度
        websettings.setLoadWithOverviewMode(true);
        //设置WebView是否保存密码
        websettings.setSavePassword(false);
        //WebView是否允许访问文件（File scheme）
        websettings.setAllowFileAccess(false);
        //WebView是否保存表单数据
        websettings.setSaveFormData(true);
        //开启javascript调用java
        websettings.setJavaScriptEnabled(true);
        //开启地理位置权限
        websettings.setGeolocationEnabled(true);
        //设置此属性，可任意比例缩放
        websettings.setUseWideViewPort(true);
        websettings.setLoadWithOverviewMode(true);
        //开启DomStorage
        websettings.setDomStorageEnabled(true);
        //设置通道名称及对象名称用于去调用app里面的方法
        webview.addJavascriptInterface(new MyJavaScriptInterface(this), "app");
        //不使用缓存，资源都从网络加载
        websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the WebView renders in software and loads http subresources
            // even inside an https page.
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.loadUrl(url);
        xwebchromeclient = new xWebChromeClient();
        // 设置setWebChromeClient对象
        webview.setWebChromeClient(xwebchromeclient);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webview.setWebViewClient(new WebViewClient());
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                permissions, new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                    }

                    // A denial sends the user to the app's details settings page; a grant needs no
                    // action.
                    @Override
                    public void onDenied(String permission) {
                        // 权限被拒绝时跳转到应用详情设置页
                        Utils.getAppDetailSettingIntent(SmartH5NewActivity.this);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_act);
        ButterKnife.bind(this);
        title = findViewById(R.id.title);
        title.setText("智能咨询");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        }

        // The user's id and account go into the query string unchanged, with account used for both
        // contact and name; url must be set before initview, which loads it.
        UserModle account = ConstantViewMolde.Companion.getUser();
        url = "http://im.example?type=h5&uid="+account.getId()+"&contact="+account.getAccount()+"&name="
        +account.getAccount();



        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        com.quabelix.com.Utils.StatusBarUtil.setStatusBarDarkTheme(this, true);
        arrowBack.setOnClickListener(this);
        showiosDialog();
        // showiosDialog runs first so the loading dialog is already up when initwidget starts the
        // load.
        initview();
        //TTS
        tts = new TextToSpeech(this, this);
    }

    private TextToSpeech tts;
    //tts初始化
    @Override
    public void onInit(int status) {
        // On success the language is set to Chinese, and missing data or no support only produces
        // a toast; any other status produces the same toast.
        if (status == TextToSpeech.SUCCESS) {
            /**
             * 支持语言检测
             */
            int result = tts.setLanguage(Locale.CHINESE);
            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(SmartH5NewActivity.this,"手机版本太低不支持中文语音播报",Toast.LENGTH_LONG).show();
            }
            return;
        }
        Toast.makeText(SmartH5NewActivity.this,"手机版本太低不支持中文语音播报",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPause() {
        // The engine is shut down only when the pause comes while it is speaking; otherwise it is
        // left running.
        if (tts != null) {
            if (tts.isSpeaking()) {
                tts.shutdown();
            }
        }
        super.onPause();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the menu has no items.
        return true;
    }

    private void showiosDialog() {
        dialog1 = new CustomDialog(SmartH5NewActivity.this, R.style.customDialog, R.layout.dialog_loading);
        if (dialog1 != null) {
            dialog1.show();
        }
        // Outside taps cannot dismiss it, so it stays up until xWebChromeClient sees progress
        // reach 100.
        dialog1.setCanceledOnTouchOutside(false);
    }

    public class xWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //加载完成
            if (newProgress == 100) {
                // Intermediate progress values leave the dialog showing, and the isShowing check
                // keeps a later 100 from dismissing it a second time.
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
        }

        @Override
        public void onHideCustomView() {

            super.onHideCustomView();

        }
    }

    public class MyJavaScriptInterface {

        private Context mContext;

        public MyJavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void speakContent(String content) {
            // Bridge methods are invoked on a WebView background thread, not the UI thread;
            // QUEUE_FLUSH drops anything queued or still playing in favour of content.
            tts.speak(content.toString(), TextToSpeech.QUEUE_FLUSH, null);
        }

        /** Asks the server about the page's question and hands its answer, JSON text, back to the page. */
        @JavascriptInterface
        public void smartZixun(String result) {
            // The page's text is sent as the "content" field, along with the current token.
            Map<String, Object> body = new HashMap<>();
            body.put("content", result);
            // A new Retrofit client is built on each call, against the base URL that
            // ConfigUrlUtils returns at that moment. The request runs on the io scheduler and the
            // answer arrives on the main thread, where evaluateJavascript must be called. The
            // answer is inserted verbatim as the argument, so the JSON text {"a":1} becomes the
            // call smartZixun({"a":1}) with an object literal.
            new Retrofit.Builder().baseUrl(ConfigUrlUtils.getApiUrl())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(RetroUrl.class)
                    .SmartZiXun(ConstantViewMolde.Companion.getToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(answer -> webview.evaluateJavascript("smartZixun(" + answer + ")", null),
                            e -> RxToast.error("加载失败"));
        }

        @JavascriptInterface
        public void manbingclick(String message) {
            // Appends a fixed suffix to the page's message and shows the result as a short toast.
            Toast.makeText(SmartH5NewActivity.this, message + "慢病管理结果", Toast.LENGTH_SHORT).show();
        }


    }

    public class xWebViewClientent extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

            // An SSL error only hides the loading dialog and shows a failure toast.
            if (dialog1 != null && dialog1.isShowing()) {
                dialog1.dismiss();
            }
            RxToast.error("加载失败");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // url here is the activity's field, so an intercepted navigation reloads the starting
            // page, and returning true stops the requested load.
            webview.loadUrl(url);
            return true;
        }

    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and leaves the activity only when there is no
        // history left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow mirrors the back key but calls finish directly when the history is empty.
        if (id == R.id.arrow_back) {
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                finish();
            }
        }
    }
}
