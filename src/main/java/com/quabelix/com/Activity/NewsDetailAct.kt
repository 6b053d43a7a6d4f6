/*
 * Fetches one article through IpUrl on an IO thread and fills the title, publish time and content
 * views on the main thread. A loading dialog stays up until the request ends, whether it succeeds
 * or fails. Without an "id" extra, an empty string is sent as the id. An answer with null data or
 * a non-zero code shows the server's msg instead.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.KnowleModle
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * One article (banner, announcement, news, department introduction) by the String extra "id",
 * read from pub/info/details.
 */
class NewsDetailAct : HoleBaseActivity() {

    fun getDetail(id: String) {
        // This dialog is closed by onCompleted when the request succeeds and by onError when it
        // fails.
        showBaseDialog()
        IpUrl.instance!!.getDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<KnowleModle>> {
                override fun onCompleted() {
                    dismissBaseDialog()
                }

                override fun onError(e: Throwable?) {
                    dismissBaseDialog()
                }

                override fun onNext(t: HoleResponse<KnowleModle>?) {
                    // The views are filled only when data is non-null and code is 0; otherwise
                    // they keep whatever the layout gave them.
                    if (t?.data != null && t.code == 0) {
                        findViewById<TextView>(R.id.title).text = t.data?.title ?: ""
                        findViewById<TextView>(R.id.time).text = t.data?.publishTime ?: ""
                        // The content may be rich text; plain text shows as it is.
                        findViewById<TextView>(R.id.content).text = Html.fromHtml(t.data?.content ?: "")
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_detail_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        getDetail(intent.getStringExtra("id") ?: "")
    }
}
