/*
 * Shows a report's result as one block of text. onCreate reads type, id and a name flag from the
 * intent, picks the title and calls GetReportList. GetReportList calls the same getReportResult
 * endpoint with the token, type and id, then writes the description, diagnosis, time and reporter
 * into the result view.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ReportResponse
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportDetialAct:HoleBaseActivity() {
    var type=""
    var id=""
    var names=""
    fun GetReportList(){
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.getReportResult(it,type,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Observer<HoleResponse<ReportResponse>>{
                    override fun onNext(t: HoleResponse<ReportResponse>?) {
                        // Any non-null response is shown whatever its code. Each part goes on its
                        // own tab-indented line, and a null data or field appears as the text
                        // "null".
                        if (t!=null){
                            findViewById<TextView>(R.id.result).setText("\t"+
                                    t.data?.picdesc+
                                    "\n\t"+
                                    t.data?.diagdesc+
                                    "\n\t"+
                                    t.data?.stime+
                                    "\n\t"+
                                    t.data?.reporter)
                        }
                    }
                    // Both terminal callbacks are empty, so a failed request leaves the result
                    // view as laid out.
                    override fun onCompleted() {

                    }
                    override fun onError(e: Throwable?) {

                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_detialact)
        type=intent.getStringExtra("type").toString()
        id=intent.getStringExtra("id").toString()
        names=intent.getStringExtra("name").toString()
        // Only the value "1" selects the first title. Any other value, including a missing extra
        // read as "null", selects the second.
        if (names=="1"){
            findViewById<TextView>(R.id.titlez).setText("检验单详情")
        }else{
            findViewById<TextView>(R.id.titlez).setText("检查单详情")
        }
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        GetReportList()
    }
}
