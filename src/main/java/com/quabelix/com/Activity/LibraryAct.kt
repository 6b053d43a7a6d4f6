/*
 * Shows one web page in a WebView, with a loading dialog on top until the page reports full
 * progress. initwidget creates and shows the dialog, configures the WebView and loads the url
 * field. It then attaches xWebChromeClient, which dismisses the dialog at progress 100, and a
 * plain WebViewClient. The toolbar arrow and the system back key both step back through the
 * WebView history first, and close the activity only when no history is left.
 */
package com.quabelix.com.Activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.vondear.rxtools.view.dialog.RxDialog

class LibraryAct : HoleBaseActivity() {
    var url="http://portal.example/index.php/user-login-.mhtml"
    /**
     * This is nullable because it is created in initwidget, and the inner chrome client reaches it
     * through the outer instance.
     */
    var dialog:RxDialog?=null
    private fun initwidget(){
        dialog=RxDialog(this@LibraryAct)
        dialog?.setContentView(R.layout.dialog_loading)
        dialog?.show()
        findViewById<WebView>(R.id.webview).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        findViewById<WebView>(R.id.webview).setDrawingCacheEnabled(false)
        val webSettings = findViewById<WebView>(R.id.webview).getSettings()
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.setBuiltInZoomControls(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.loadWithOverviewMode=true
        webSettings.savePassword=false
        webSettings.saveFormData=false
        webSettings.javaScriptEnabled=true
        webSettings.useWideViewPort=false
        webSettings.loadWithOverviewMode=true
        webSettings.domStorageEnabled=true
        webSettings.allowContentAccess=false
        webSettings.allowFileAccess=false
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, this replaces the hardware layer set earlier with a software
            // layer, and pages may not load mixed HTTP content.
            findViewById<WebView>(R.id.webview).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        findViewById<WebView>(R.id.webview).loadUrl(url)
        var wchromeclient=xWebChromeClient()
        findViewById<WebView>(R.id.webview).setWebChromeClient(wchromeclient)
        // With a plain WebViewClient set, followed links load inside this WebView instead of being
        // handed to another app.
        findViewById<WebView>(R.id.webview).setWebViewClient(WebViewClient())
    }
    inner class xWebChromeClient:WebChromeClient(){
       override fun onProgressChanged(view: WebView?, newProgress: Int) {
           // Only the event with progress 100 closes the dialog, so a load that never reaches 100
           // leaves the dialog showing.
           if (newProgress==100){
               dialog?.dismiss()
           }
        }
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?){

        }
        override fun onHideCustomView() {
            super.onHideCustomView()
        }
    }

    /**
     * While the WebView has history this goes back one page, so the activity closes only from the
     * first page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webview).canGoBack()){
            findViewById<WebView>(R.id.webview).goBack()
        }else{
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.library_act)
        initwidget()
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            if (findViewById<WebView>(R.id.webview).canGoBack()){
                findViewById<WebView>(R.id.webview).goBack()
            }else{
                finish()
            }
        }
    }
}
