/*
 * Opens a WebView on the address from the intent and keeps link navigation inside it. Back, from
 * either the arrow or the system button, steps through the page history before it closes the
 * screen.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Hy.Constant
import com.quabelix.com.R

/**
 * Shows the page whose URL comes in the extra Constant.WEBVIEW_URL_KEY; links open in the same
 * view and the title bar shows the page's title.
 */
class UniversalWebViewJumpActivity : HoleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.universal_webview_act)
        val web = findViewById<WebView>(R.id.webview)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.allowFileAccess = false
        // A plain WebViewClient makes links load in this WebView instead of handing them to a
        // browser app.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                findViewById<TextView>(R.id.title).text = title ?: ""
            }
        }
        // Without the extra, the view is asked to load an empty string.
        web.loadUrl(intent.getStringExtra(Constant.WEBVIEW_URL_KEY) ?: "")
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The arrow calls this too, so both go back one page while there is history and finish
        // only from the first page.
        val web = findViewById<WebView>(R.id.webview)
        if (web.canGoBack()) web.goBack() else finish()
    }
}
