/*
 * Shows a fixed web page in a WebView with JavaScript and DOM storage on, caching off and file
 * access disabled. The back arrow closes the screen.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.webkit.WebSettings
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.R
import com.vondear.rxtools.view.dialog.RxDialog
import kotlinx.android.synthetic.main.guard_act.*

class GuardAct : HoleBaseActivity() {
    private var dialog: RxDialog? = null
    var url2="https://h5.guide.example/s/page?bt=yxy&eqrcode=1&adpop=1"
    // Must run before loadUrl so the first load already uses these settings.
    private fun initwidge() {
        val webSettings = web!!.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = false
        webSettings.setSupportZoom(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // With LOAD_NO_CACHE, every open fetches the page from the network instead of a stored
        // copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = false

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guard_act)
        initwidge()
        web.loadUrl(url2)
        arrow_back.setOnClickListener {
            finish()
        }
    }

}
