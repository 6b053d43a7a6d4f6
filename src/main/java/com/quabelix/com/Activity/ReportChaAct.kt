/*
 * Shows one report's patient details on a single screen. onCreate reads the report type, id and
 * item name from the intent, shows a loading dialog and calls GetReportResoult. That method
 * fetches the report on an IO thread and fills the text views on the main thread. The same dialog
 * is passed in so the request's completion and error callbacks can close it.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.View.CircleImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ReportResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportChaAct:HoleBaseActivity() {
    var type=""
    var id=""
    var itnames=""
    /**
     * Runs only when ConstantViewMolde.token is non-null; otherwise no request is made and the
     * dialog is left as it is.
     */
    fun GetReportResoult(dialog:RxDialog){
          ConstantViewMolde.token?.let {
              IpUrl.instance!!.getReportResult(it,type,id)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(object :Observer<HoleResponse<ReportResponse>>{
                      override fun onNext(t: HoleResponse<ReportResponse>?) {
                      // Fields are filled only when the response carries data and code is 0. Any
                      // other response shows its msg as an error toast, or an empty toast when msg
                      // is null.
                      if (t?.data!=null&&t.code==0){
                          findViewById<TextView>(R.id.name).setText(t.data?.name?:"")
                          findViewById<TextView>(R.id.ages).setText(t.data?.age?:"")
                          // The gender code maps "1" to 男 and "2" to 女; any other value, null
                          // included, maps to 未知.
                          if (t.data?.gender=="1"){
                              findViewById<TextView>(R.id.sexs).setText("男")
                          }else if (t.data?.gender=="2"){
                              findViewById<TextView>(R.id.sexs).setText("女")
                          }else{
                              findViewById<TextView>(R.id.sexs).setText("未知")
                          }
                          // The item name comes from the intent extra, not from the response.
                          findViewById<TextView>(R.id.itname).setText(itnames)
                          findViewById<TextView>(R.id.doctor_name).setText(t.data?.reporter?:"")
                          findViewById<TextView>(R.id.reportid).setText(t.data?.reportid?:"")
                          findViewById<TextView>(R.id.ltime).setText(t.data?.stime?:"")
                          findViewById<TextView>(R.id.picdesc).setText(t.data?.picdesc?:"")
                          findViewById<TextView>(R.id.diages).setText(t.data?.diagdesc?:"")
                      }else{
                          RxToast.error(t?.msg?:"")
                      }
                      }
                      override fun onCompleted() {
                        dialog.dismiss()
                      }
                      override fun onError(e: Throwable?) {
                          dialog.dismiss()
                      }
                  })
          }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reportcha_act)
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null", so these fields are never null.
        type=intent.getStringExtra("type").toString()
        id=intent.getStringExtra("id").toString()
        itnames=intent.getStringExtra("itname").toString()
        val dialog=RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        GetReportResoult(dialog)
        // ConstantViewMolde.user must be set here; the !! throws otherwise.
        Glide.with(this).load(ConstantViewMolde.user!!.headImgUrl).into(findViewById<CircleImageView>(R.id.header))
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
    }
}
