package com.quabelix.com.View

/**
 * The remote PDF pager under the name ReportYanAct uses: MyRemotePDFViewPager downloads the PDF at the url
 * and hands each download callback to the listener.
 */
typealias RemotePager = MyRemotePDFViewPager
