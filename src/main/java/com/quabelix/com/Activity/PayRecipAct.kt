/*
 * Loads one prescription bill by the id passed in the intent extra "modle" and shows its doctor,
 * fee and diagnoses. The user then picks pickup or delivery and a wallet, and getpay posts an
 * order whose appPayRequest is handed to UnifyPayPlugin. The click listeners set type, pays and
 * typetag, which getpay reads at send time. getDetial fills modle, which supplies the appointment
 * and bill ids, so paying before it loads sends an empty appointid and a null billid. The activity
 * is registered with EventBus for its whole life, and a "0000" message closes every activity in
 * the task.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.GsonBuilder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.R
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.MessageEventx
import com.quabelix.com.Utils.JsonUtil
import com.quabelix.com.Utils.Utils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.PayModle
import com.quabelix.com.modle.PrescriptionModlex
import com.quabelix.com.modle.payRequest
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PayRecipAct : HoleBaseActivity(), UnifyPayListener {
    /**
     * Null until getDetial receives a response with code 0; getpay reads appointid and id from it.
     */
    var modle:PrescriptionModlex?=null
    var kuai="";
    private val ENV_ALIPAY_UAT = 4
    var typetag=1;//1微信2支付宝
    val mCurrentEnvironment: Int =ENV_ALIPAY_UAT
    var id=""
    /**
     * Sent as getway; it also decides whether the delivery fields are copied and whether verfy
     * runs before paying.
     */
    var type="0";//0:自取；1快递
    var tqfs="自取"
    /**
     * Sent as tradeType and must stay in step with typetag, which picks the plugin channel; the
     * wallet listeners always change the two together.
     */
    var pays="WxPay";//AliPay

    /**
     * Shows a loading dialog that is dismissed on completion or error, then fills the header and
     * diagnosis views from the response on the main thread.
     */
    fun getDetial(id:String){
        var dia= RxDialog(this)
        dia.setContentView(R.layout.dialog_loading)
        dia.show()
        var t= ConstantViewMolde.getToken()
        if (t != null) {
            IpUrl.ins.getInstance()!!.recipDetials(t,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<PrescriptionModlex>> {
                    override fun onCompleted() {
                        dia.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dia.dismiss()
                    }

                    override fun onNext(t: HoleResponse<PrescriptionModlex>?) {

                        if (t != null) {
                            if(t.code==0) {
                                modle = t.data;

                                findViewById<TextView>(R.id.docname).text = t.data?.bills?.docname
                                findViewById<TextView>(R.id.depname).text = t.data?.bills?.regname
                                findViewById<TextView>(R.id.depo).text = t.data?.bills?.regname

                                // A fee of 20 is shown as "￥20元".
                                findViewById<TextView>(R.id.chuzhen).text = "￥" + t.data?.bills?.fee + "元"

                                var result=""

                                // With no diags object, both diagnosis views are cleared.
                                if(t.data!!.diags==null){
                                    findViewById<TextView>(R.id.zdType).text = ""
                                    findViewById<TextView>(R.id.result).text = ""
                                }else{
//西医诊断:1
//中医诊断:2
                                    when (t.data!!.diags?.prdiagtype) {
                                        "" -> {
                                            // Any other prdiagtype, including null, matches no
                                            // branch and leaves zdType as it was.
                                            findViewById<TextView>(R.id.zdType).text = ""
                                        }
                                        "1" -> {
                                            findViewById<TextView>(R.id.zdType).text = "西医诊断"
                                        }
                                        "2" -> {
                                            findViewById<TextView>(R.id.zdType).text = "中医诊断"
                                        }
                                    }
                                    // The main name comes first and each entry of others is
                                    // appended after "、": name "A" with others B and C gives
                                    // "A、B、C".
                                    result= if(t.data?.diags?.name!=null) t.data?.diags?.name!!  else ""
                                    if(t.data?.others==null||t.data?.others?.size==0){

                                    }else{
                                        for (i in 0..t.data?.others?.size!!-1){
                                            result+="、${t.data?.others!!.get(i).name}"
                                        }
                                    }
                                    findViewById<TextView>(R.id.result).text = result
                                }

                            }else{
                                // A non-zero code shows the server's msg, or an empty toast when
                                // msg is null.
                                RxToast.normal(t.msg?:"")
                            }
                        }else{
                            RxToast.normal("")
                        }
                    }


                })
        }

    }

    /**
     * Builds the order from the current selections and posts it, showing a loading dialog until
     * the call completes or fails.
     */
    fun getpay(){
        var dia= RxDialog(this)
        dia.setContentView(R.layout.dialog_loading)
        dia.show()
        var gson= GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
        var modle=PayModle()
        // For pickup the recipient fields are left at PayModle's defaults.
        if(type=="1"){
            modle.takeuser=findViewById<EditText>(R.id.sendTo).text.toString()
            modle.phone=findViewById<EditText>(R.id.send_phone).text.toString()
            modle.address=findViewById<EditText>(R.id.send_address).text.toString()
        }
        // The bill id comes from the details loaded by getDetial, not from the intent id.
        modle.appointid=this.modle?.appointid?:""
        modle.getway=type
        modle.billid=this.modle?.id
        modle.tradeType=pays
        var t= ConstantViewMolde.getToken()
        if (t != null) {
            IpUrl.ins.getInstance()!!.chufangPay(t,modle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<payRequest>> {
                    override fun onCompleted() {
                        dia.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dia.dismiss()
                    }

                    override fun onNext(t: HoleResponse<payRequest>?) {
                        // Only a code of 0 together with non-null data continues; anything else
                        // toasts the message.
                        if(t?.data!=null&&t?.code!=null&&t?.code==0){
                            if(t?.data?.appPayRequest==null){
                                RxToast.normal("服务器返回数据格式有问题，缺少“appPayRequest”字段")
                            }else{
                                // The request object is serialised back to a JSON string for the
                                // plugin; a typetag other than 1 or 2 sends nothing.
                                when(typetag){
                                    1->{
                                        payWX(JsonUtil.tojson(t?.data?.appPayRequest))
                                    }
                                    2->{
                                        payAliPay(JsonUtil.tojson(t?.data?.appPayRequest))
                                    }
                                }
                            }
                        }else{
                            RxToast.normal(t?.msg?:"")
                        }
                    }


                })
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payrecip_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        // Required for onReceiveMsg; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // A missing extra becomes the text "null" through toString, and that text is then
        // requested.
        var id=intent.getStringExtra("modle").toString()
        this.id=id
        getDetial(id)
        // One notice dialog is shared by both delivery listeners; both of its buttons only dismiss
        // it.
        var dia=RxDialogSureCancel(this)
        dia.setCancel("取消")
        dia.setSure("确定")
        dia.setTitle("提示")
        dia.setContent("运费患者自付!!")
        dia.setCancelListener {
            dia.dismiss()
        }
        dia.setSureListener {
            dia.dismiss()
        }
        // Choosing delivery ticks kuaidi, shows the freight notice and reveals the address form
        // that verfy checks.
        findViewById<LinearLayout>(R.id.fuzhen_layout).setOnClickListener {
            findViewById<CheckBox>(R.id.kuaidi).isChecked=true
            findViewById<CheckBox>(R.id.ziti).isChecked=false
            type="1"
            dia.show()
            findViewById<LinearLayout>(R.id.contents_layout).visibility=View.VISIBLE
        }
        // Choosing pickup hides the address form and closes the notice if it is still open.
        findViewById<LinearLayout>(R.id.chuzhen_layout).setOnClickListener {
            findViewById<CheckBox>(R.id.ziti).isChecked=true
            findViewById<CheckBox>(R.id.kuaidi).isChecked=false
            type="0"
            findViewById<LinearLayout>(R.id.contents_layout).visibility=View.GONE
            if(dia.isShowing)dia.dismiss()
        }

        findViewById<RelativeLayout>(R.id.wx_layout).setOnClickListener {
            pays="WxPay"
            typetag=1
            findViewById<CheckBox>(R.id.wx_select).isChecked=true
            findViewById<CheckBox>(R.id.ali_select).isChecked=false
        }
        findViewById<RelativeLayout>(R.id.ali_layout).setOnClickListener {
            pays="AliPay"
            typetag=2
            findViewById<CheckBox>(R.id.wx_select).isChecked=false
            findViewById<CheckBox>(R.id.ali_select).isChecked=true
        }
        // This third option only shows a toast and changes no payment state.
        findViewById<RelativeLayout>(R.id.yun_layout).setOnClickListener {
            RxToast.normal("暂不支持云闪付！")
        }


        val btn=findViewById<Button>(R.id.pay)
        // throttleFirst ignores taps within 1500 ms of an accepted one, so a quick double tap
        // posts one order; delivery orders must pass verfy first.
        btn.clicks().throttleFirst(1500, java.util.concurrent.TimeUnit.MILLISECONDS).subscribe {
            if(type=="1"){
                if(verfy())getpay()
            }else{
                getpay()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: MessageEventx) {
        // Runs on the main thread; finishAffinity closes this and every activity below it in the
        // task.
        if(message.code =="0000"){
            ActivityCompat.finishAffinity(this)
        }
    }

    /**
     * Wraps the JSON string in a UnifyPayRequest and sends it through the plugin instance for this
     * activity; any result comes back to onResult.
     */
    internal fun payAliPay(appPayRequest: String) {
        val request = UnifyPayRequest()
//        通道"01"（微信）"04"（支付宝）
            request.payChannel = "04"

        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)

    }
    internal fun payWX(appPayRequest: String) {
        val request = UnifyPayRequest()
//        通道"01"（微信）"04"（支付宝）
        request.payChannel = "01"

        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)

    }

    override fun onResult(code: String?, message: String?) {

    }

    /**
     * Checks the name, then the address, then the phone, and stops at the first failure with a
     * toast; only the phone is trimmed, so a name or address of spaces passes.
     */
    fun verfy():Boolean{
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.sendTo).text)){
            RxToast.normal("请输入收件人姓名")
            return false
        }
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.send_address).text)){
            RxToast.normal("请输入收件人地址")
            return false
        }
        if(!Utils.isPhone(findViewById<EditText>(R.id.send_phone).text.toString().trim())){
            RxToast.normal("请输入正确手机号")
            return false
        }
        return true
    }
}
