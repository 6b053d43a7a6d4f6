package com.quabelix.com.Hy

object Constant {
    /** The extra under which UniversalWebViewJumpActivity gets the address it shows. */
    const val WEBVIEW_URL_KEY = "url"

    /** The ICP filing (备案) query site that the about page's 备案号 opens. */
    const val BEI_AN_HAO_URL = "https://beian.miit.gov.cn/"
}
