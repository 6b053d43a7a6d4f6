/*
 * Runs a screen for buying a doctor consultation. It reads the doctor and a type from the
 * launching intent, and for types other than "0" it also reads an appointment date and half-day.
 * It then fills the labels and loads the default patient card through getZIXUN, and the patient
 * can be swapped through PeopleAct, whose result replaces people. Tapping a payment row sets
 * typetag, and the buy button calls getpay, which fetches an order and hands its appPayRequest to
 * UnifyPayPlugin on channel "01" or "04" by typetag. Server calls run on the io scheduler and
 * deliver results on the main thread.
 */
package com.quabelix.com.Activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.GsonBuilder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.MainActivity
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.JzCardModle
import com.quabelix.com.modle.PeopleModle
import com.quabelix.com.modle.TwRequestBody
import com.quabelix.com.modle.payRequest
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Implements UnifyPayListener so the plugin can call back through onResult, whose body here is
 * empty, so a reported payment outcome triggers nothing in this activity.
 */
class PayServiceAct : HoleBaseActivity(), UnifyPayListener {
    private val ENV_ALIPAY_UAT = 4
    val mCurrentEnvironment = ENV_ALIPAY_UAT

    private var modle: DoctModle? = null
    private var peo: PeopleModle? = null
    private var madate: String? = null
    private var madatepm: String? = null
    /**
     * Selected payment route: 1 sends through payWX and 2 through payAliPay, and getpay does
     * nothing for any other value. It starts at 1 and only the two payment-row click handlers
     * change it.
     */
    var typetag = 1

    /**
     * Wraps the JSON order text from getpay in a UnifyPayRequest on channel "04" and hands it to
     * the plugin instance for this activity, which then runs the payment flow.
     */
    fun payAliPay(appPayRequest: String?) {
        val request = UnifyPayRequest()
        request.payChannel = "04"
        request.payData = appPayRequest
        Log.d("ddebug", "payWX ===> " + request.payData)
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    /**
     * Same as payAliPay but on channel "01", used when typetag is 1.
     */
    fun payWX(appPayRequest: String?) {
        val request = UnifyPayRequest()
        request.payChannel = "01"
        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(this).sendPayRequest(request)
    }

    /**
     * Consultation kind from the "type" extra. "0" picks the first label and skips the appointment
     * extras. Every other value, including null when the extra is absent, takes the other path.
     */
    private var type: String? = "0"

    override fun onResult(result: String?, message: String?) {
    }

    /**
     * Builds the request from the doctor extra and the current patient card and posts it with
     * byTws, but only while a token is held. The caller's dialog is dismissed when the stream
     * completes or fails. Code 0 starts MainActivity with CLEAR_TASK and NEW_TASK, so this screen
     * and everything under it are dropped, and any other code shows the server's msg as a toast.
     */
    fun getDoct(rxDialog: RxDialog) {
        val body = TwRequestBody()
        body.category = type
        body.depId = modle?.depId
        body.depCode = modle?.depCode
        body.depName = modle?.depName
        body.docId = modle?.id
        body.docTitle = modle?.title
        body.resIdCard = people?.idCard
        body.resSid = people?.id
        body.resName = people?.fullName
        body.resPhone = people?.phone
        body.docName = modle?.docName
        val token = ConstantViewMolde.token
        if (token != null) {
            val instance = IpUrl.ins.instance!!
            instance.byTws(token, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : rx.Observer<HoleResponse<String>> {
                        override fun onCompleted() {
                            rxDialog.dismiss()
                        }

                        override fun onError(e: Throwable?) {
                            rxDialog.dismiss()
                        }

                        override fun onNext(t: HoleResponse<String>?) {
                            if (t?.code == 0) {
                                val intent = Intent(this@PayServiceAct, MainActivity::class.java)
                                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {
                                val msg = t?.msg ?: ""
                                RxToast.normal(msg)
                            }
                        }

                    })
        }
    }

    /**
     * Identical to getDoct except that it also sends makeAppointmentDate and makeAppointmentPm.
     * onCreate sets those only when type is not "0", so for type "0" they go out as null.
     */
    fun getDocts(rxDialog: RxDialog) {
        val body = TwRequestBody()
        body.category = type
        body.makeAppointmentDate = madate
        body.makeAppointmentPm = madatepm
        body.depId = modle?.depId
        body.depCode = modle?.depCode
        body.depName = modle?.depName
        body.docId = modle?.id
        body.docTitle = modle?.title
        body.resIdCard = people?.idCard
        body.resSid = people?.id
        body.resName = people?.fullName
        body.resPhone = people?.phone
        body.docName = modle?.docName
        val token = ConstantViewMolde.token
        if (token != null) {
            val instance = IpUrl.ins.instance!!
            instance.byTws(token, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(object : rx.Observer<HoleResponse<String>> {
                        override fun onCompleted() {
                            rxDialog.dismiss()
                        }

                        override fun onError(e: Throwable?) {
                            rxDialog.dismiss()
                        }

                        override fun onNext(t: HoleResponse<String>?) {
                            if (t?.code == 0) {
                                val intent = Intent(this@PayServiceAct, MainActivity::class.java)
                                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } else {
                                val msg = t?.msg ?: ""
                                RxToast.normal(msg)
                            }
                        }

                    })
        }
    }

    /**
     * Loads the default patient card. When no token is held it sends an empty string instead of
     * skipping the call as getDoct does. On code 0 with data the card becomes people and its name
     * is shown, and otherwise the server's msg is toasted. Errors are swallowed and leave people
     * unchanged.
     */
    fun getZIXUN() {
        val instance = IpUrl.ins.instance!!
        instance.SearchDefultJZ(ConstantViewMolde.token ?: "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : rx.Observer<HoleResponse<JzCardModle>> {
                    override fun onNext(t: HoleResponse<JzCardModle>?) {

                        val data = t?.data
                        if (null != data && t?.code == 0) {
                            findViewById<TextView>(R.id.name).text = data.fullName ?: ""
                            people = data
                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }

                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {

                    }

                })
    }

    /**
     * The patient the order is for. It is set by getZIXUN and by the PeopleAct result, and read by
     * getDoct, getDocts and the patient-row click. It stays null until one of those sets it.
     */
    var people: JzCardModle? = null
    /**
     * Fixed service description, shown as-is in the content view.
     */
    var con: String = "服务描述:\n" +
            "1. 自您支付起72小时内有效, 如果您在购买后未进行询问, 过期后将会自动全额退款. 退款将会按支付账户原路返还。\n" +
            "2. 如果您发起提问， 医生未进行回复，过期后将会按照第一条进行退款处理。\n" +
            "3. 为了便于医生更好的了解您的病情，请您可以通过照片上传，提前将X光等资料发送给医生。\n" +
            "4. 如果您需要更好的一对一服务，可以选择购买视频服务，便于医生为您进行视频在线诊断或复诊。"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_act)
        type = intent.getStringExtra("type")
        // The doctor whose consultation is bought; without one the doctor's fields stay blank.
        modle = intent.getSerializableExtra("doctor") as DoctModle?
        if (type != "0") {
            madate = intent.getStringExtra("makedate")
            madatepm = intent.getStringExtra("madatepm")
        }
        findViewById<TextView>(R.id.content).text = con
        findViewById<TextView>(R.id.docname).text = modle?.docName ?: ""
        findViewById<TextView>(R.id.zhicheng).text = modle?.title ?: ""
        findViewById<TextView>(R.id.depname).text = modle?.depName ?: ""
        // The price label is costGraphic followed by the yuan sign, so "30" gives "30元". With no
        // doctor or no price it shows only "元".
        findViewById<TextView>(R.id.count).text = (modle?.costGraphic ?: "") + "元"
        if (type == "0") {
            findViewById<TextView>(R.id.types).text = "图文问诊"
        } else {
            findViewById<TextView>(R.id.types).text = "视频问诊"
        }
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        // Each payment row ticks its own box, clears the other and records the route in typetag.
        findViewById<RelativeLayout>(R.id.wx_layout).setOnClickListener {
            findViewById<CheckBox>(R.id.ali_select).isChecked = false
            findViewById<CheckBox>(R.id.wx_select).isChecked = true
            typetag = 1
        }
        findViewById<RelativeLayout>(R.id.ali_layout).setOnClickListener {
            findViewById<CheckBox>(R.id.wx_select).isChecked = false
            findViewById<CheckBox>(R.id.ali_select).isChecked = true
            typetag = 2
        }
        // throttleFirst passes the first tap and drops further taps for 2000 ms. Taps at 0 ms and
        // 1500 ms start one getpay, and a tap at 2100 ms starts another. Click streams use the
        // RxJava 3 bindings and scheduler, while the server calls use the older rx package with
        // its own schedulers.
        findViewById<Button>(R.id.buy).clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                    getpay()
                }
        findViewById<RelativeLayout>(R.id.people_layout).clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
                    // PeopleAct gets the current card id, or an empty string when no card is
                    // loaded yet, and replies under request code 10086, which onActivityResult
                    // checks.
                    if (people != null) {
                        val intent = Intent(this, PeopleAct::class.java)
                        intent.putExtra("modle", people?.id)
                        startActivityForResult(intent, 10086)
                    } else {
                        val intent = Intent(this, PeopleAct::class.java)
                        intent.putExtra("modle", "")
                        startActivityForResult(intent, 10086)
                    }
                }
        getZIXUN()
    }

    /**
     * Shows a loading dialog, asks the server for a payment order and dismisses the dialog when
     * the stream completes or fails. A code-0 reply with data but no appPayRequest is reported by
     * toast, and otherwise the field is serialized to JSON and routed by typetag. Any other reply
     * shows the server's msg.
     */
    fun getpay() {
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        val gson = GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .create()
        val instance = IpUrl.ins.instance!!
        instance.getPay().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : rx.Observer<HoleResponse<payRequest>> {
            override fun onCompleted() {
                dialog.dismiss()
            }

            override fun onError(e: Throwable?) {
                dialog.dismiss()
            }

            override fun onNext(t: HoleResponse<payRequest>?) {
                val data = t?.data
                if (null != data && t?.code == 0) {
                    val appPayRequest = data.appPayRequest
                    if (null == appPayRequest) {
                        RxToast.normal("服务器返回数据格式有问题，缺少“appPayRequest”字段")
                    } else {
                        when (typetag) {
                            1 -> {
                                println()
                                payWX(gson.toJson(appPayRequest))
                            }
                            2 -> {
                                payAliPay(gson.toJson(appPayRequest))
                            }
                        }
                    }
                } else {
                    RxToast.normal(t?.msg ?: "")
                }
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to the patient request that carries data replaces people. A
        // cancelled pick keeps the current card.
        if (requestCode == 10086) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    // PeopleAct hands back the picked card, which becomes the patient shown.
                    people = data.getSerializableExtra("people") as JzCardModle?
                    findViewById<TextView>(R.id.name).text = people?.fullName ?: ""
                }
            }
        }
    }
}
