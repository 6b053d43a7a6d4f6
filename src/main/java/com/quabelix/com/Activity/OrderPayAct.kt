/*
 * Books a visit with a doctor passed in by the caller. onCreate reads the doctor, date and
 * half-day flag from the launching Intent, fills the summary views and wires a throttled button to
 * YuYue. A sticky MessageLeiXingEvent, delivered when the activity registers with EventBus, sets
 * messageLeixing, which both toggles the reminder text and is sent as regtype. YuYue builds a
 * QuhaoBody from these fields and sends it with the saved token on an IO thread. The reply is
 * handled on the main thread, where code 0 clears the task and opens DateHisAct.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageLeiXingEvent
import com.quabelix.com.modle.QuhaoBody
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Observer
import rx.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class OrderPayAct : HoleBaseActivity() {
    var doctor: DoctModle? = null
    var wu: String? = null
    var time: String? = null
    var wus: String? = null
    var money: String? = null
    /**
     * Stays empty unless a sticky event arrives; in that case neither visibility branch in
     * onCreate applies and regtype is sent empty.
     */
    var messageLeixing: String=""
    /**
     * Precondition: time, doctor and wu must already be set from the Intent, since each is read
     * with a non-null assertion.
     */
    fun YuYue() {
     var dialog=RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        var body=QuhaoBody()
        body.clinictime= time!!
        body.doctid=doctor!!.doctid
        body.doctname=doctor!!.doctname
        body.regname=doctor!!.depName
        body.regcode=doctor!!.depId
        body.type=wu!!
        body.regtype=messageLeixing
        var token=ConstantViewMolde.token
       // With no token, no booking request is sent and the loading dialog closes at once.
       token?.let {
           IpUrl.ins.instance!!.guahao(it,body)!!.subscribeOn(Schedulers.io())!!.observeOn(
               rx.android.schedulers.AndroidSchedulers.mainThread())!!.subscribe(object :Observer<HoleResponse<GhModle>>{
               override fun onCompleted() {
                   dialog.dismiss()
               }

               override fun onError(e: Throwable?) {
                   dialog.dismiss()
               }

               override fun onNext(t: HoleResponse<GhModle>?) {
                   // Code 0 is the only success case; finishAffinity closes this activity and
                   // those below it with the same affinity before DateHisAct starts, so back does
                   // not return to the booking screens.
                   if (t?.code==0){
                       ActivityCompat.finishAffinity(this@OrderPayAct)
                       val intent=Intent(this@OrderPayAct,DateHisAct::class.java)
                       intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                       startActivity(intent)
                   }else{
                       // Any other code shows the server message, or an empty toast when it is
                       // missing.
                       RxToast.normal(t?.msg?:"")
                   }
               }

           })
       } ?: dialog.dismiss()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering before the reminder check lets the sticky event set messageLeixing before it
        // is read below.
        EventBus.getDefault().register(this)
        // The non-null cast requires the "doctor" extra; launching without it throws here.
        doctor= intent.getSerializableExtra("doctor") as DoctModle
        time=intent.getStringExtra("time")
        wu=intent.getStringExtra("wu")
        money=intent.getStringExtra("money")
        println("$doctor"+"time "+time)
        setContentView(R.layout.order_pay_layout)
        var name=findViewById<TextView>(R.id.name)
        name.setText(ConstantViewMolde.GetUser()?.user?.name?:"")
        var departname=findViewById<TextView>(R.id.departname)
        departname.setText(doctor?.depName)
        var doctorname=findViewById<TextView>(R.id.doctorname)
        doctorname.setText(doctor?.doctname)
        // Only "1" selects the first label; any other value, including null, gives the second.
        if (wu == "1") {
            wus = "上午"
        } else {
            wus = "下午"
        }
        var ri=findViewById<TextView>(R.id.riqi)
        ri.setText("$time | ${wus}")
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        var pay=findViewById<TextView>(R.id.pay)
        pay.setText("￥${doctor?.fee?:""}元")
       var tv_quhao_tixing=findViewById<TextView>(R.id.tv_quhao_tixing)
        if (messageLeixing.equals("0")){
            tv_quhao_tixing.visibility=View.VISIBLE
        }
        if (messageLeixing.equals("1")){
            tv_quhao_tixing.visibility=View.GONE
        }
        var rady=findViewById<Button>(R.id.rady)
        // throttleFirst passes the first tap and drops taps for 1500 ms after it, so taps at 0,
        // 800 and 1600 ms call YuYue twice.
        rady.clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe {
                YuYue()
            }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)     //反注册EventBus
    }
    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
      messageLeixing= event.messageLeiXing
    }


}
