/*
 * Loads one video consultation by its id and the stored token through IpUrl, fills the detail
 * views, and keeps the answer in modle for the start button. The start button opens ChatActivity
 * with the doctor's IM account as conversationId, chatType 1 and the doctor's name, and does
 * nothing until a detail answer has been stored. An orderStatus of "2" counts as finished: the
 * status then reads 已结束 and the start button is hidden.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * A video consultation by the extra "id" (remote/details): doctor, department, appointment and,
 * once finished, diagnosis and prescription. The call itself runs in the chat module, opened with
 * the doctor's IM account while the consultation is not finished.
 */
class VideoWzActivity : HoleBaseActivity() {
    /**
     * Stays null until an answer with code 0 and non-null data arrives; only onNext sets it.
     */
    private var modle: ClientModle? = null

    fun getVideoDetial(id: String) {
        showBaseDialog()
        // The token falls back to an empty string when none is stored, so the request is still
        // sent.
        IpUrl.instance!!.getVideoDetial(ConstantViewMolde.getToken() ?: "", id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ClientModle>> {
                override fun onCompleted() {
                    dismissBaseDialog()
                }

                override fun onError(e: Throwable?) {
                    dismissBaseDialog()
                }

                override fun onNext(t: HoleResponse<ClientModle>?) {
                    // A failed answer shows the server's msg and leaves modle and the views
                    // unchanged.
                    if (t?.data == null || t.code != 0) {
                        RxToast.normal(t?.msg ?: "")
                        return
                    }
                    val data = t.data!!
                    modle = data
                    val finished = data.orderStatus == "2"
                    // Null fields print as empty text. In the time line below, any
                    // makeAppointmentPm other than "1", null included, reads 下午, and a
                    // makeAppointmentNo of "5" reads 5号.
                    findViewById<TextView>(R.id.doctor_name).text = (data.docName ?: "") + " " + (data.docTitle ?: "")
                    findViewById<TextView>(R.id.depart).text = data.depName ?: ""
                    // makeAppointmentPm 1 is the morning, 0 the afternoon (as DoctorListAct sends it).
                    findViewById<TextView>(R.id.time).text = (data.makeAppointmentDate ?: "") +
                            (if (data.makeAppointmentPm == "1") " 上午 " else " 下午 ") +
                            (data.makeAppointmentNo ?: "") + "号"
                    findViewById<TextView>(R.id.status).text = if (finished) "已结束" else "待视频问诊"
                    findViewById<TextView>(R.id.diagnosis).text = if (data.diagnosis.isNullOrEmpty()) "" else "诊断：" + data.diagnosis
                    findViewById<TextView>(R.id.prescription).text = if (data.prescription.isNullOrEmpty()) "" else "处方：" + data.prescription
                    findViewById<Button>(R.id.start_video).visibility = if (finished) View.GONE else View.VISIBLE
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.videowz_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.start_video).setOnClickListener {
            val doctor = modle ?: return@setOnClickListener
            val intent = Intent(this, ChatActivity::class.java)
            intent.putExtra("conversationId", doctor.docImAccount)
            intent.putExtra("chatType", 1)
            intent.putExtra("userName", doctor.docName)
            startActivity(intent)
        }
        // Without an "id" extra, an empty string is sent as the id.
        getVideoDetial(intent.getStringExtra("id") ?: "")
    }
}
