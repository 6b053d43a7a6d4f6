/*
 * Reads the card fields from EditTexts, checks them on the device, and sends them through IpUrl's
 * RetrofitUrl on an IO thread; the answer is handled on the main thread. The code button checks
 * the phone before asking for a code. The confirm button checks name, ID number, phone and code in
 * that order and shows only the first failing message, so no request goes out until all four pass.
 * The add request uses ConstantViewMolde's token, or an empty string when it is null, and an empty
 * fourth argument.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.Utils
import com.quabelix.com.View.MytImer
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Adds a visit card (see/doctor/card): the patient's name, ID card number and phone, confirmed by
 * an SMS code sent to that phone. Closes once the card is added.
 */
class CreatCardAct : HoleBaseActivity() {

    /**
     * Trims the input, so text made only of spaces counts as empty.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun getSmscode(phone: String) {
        IpUrl.instance!!.getVcodes(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<Int>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    RxToast.error("验证码发送失败，请稍后重试")
                }

                override fun onNext(t: HoleResponse<Int>?) {
                    // Only code 0 counts as sent. Any other code shows the server's msg, or an
                    // empty text when the answer or its msg is null.
                    if (t?.code == 0) {
                        RxToast.normal("验证码发送成功")
                        MytImer(120000, 1000, findViewById(R.id.vcode_text), "获取验证码").start()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    private fun addCard() {
        // The dialog opened here is closed by onCompleted or by onError, whichever ends the
        // request.
        showBaseDialog()
        IpUrl.instance!!.AddJZ(ConstantViewMolde.getToken() ?: "", text(R.id.name), text(R.id.idcard), "", text(R.id.phone), text(R.id.vcode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<String>> {
                override fun onCompleted() {
                    dismissBaseDialog()
                }

                override fun onError(e: Throwable?) {
                    dismissBaseDialog()
                    RxToast.normal("添加失败，请稍后重试")
                }

                override fun onNext(t: HoleResponse<String>?) {
                    // The server's msg is shown whether or not the card was added. The screen
                    // closes only on code 0, so a wrong code leaves the form filled in for another
                    // try.
                    RxToast.normal(t?.msg ?: "")
                    if (t?.code == 0) {
                        finish()
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.creatcard_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.vcode_text).setOnClickListener {
            if (!Utils.isPhone(text(R.id.phone))) {
                RxToast.normal("请输入正确手机号")
            } else {
                getSmscode(text(R.id.phone))
            }
        }
        findViewById<Button>(R.id.sure).setOnClickListener {
            when {
                text(R.id.name).isEmpty() -> RxToast.normal("请输入姓名")
                !Utils.isValidIDCard(text(R.id.idcard)) -> RxToast.normal("请填写正确身份证号")
                !Utils.isPhone(text(R.id.phone)) -> RxToast.normal("请输入正确手机号")
                text(R.id.vcode).isEmpty() -> RxToast.normal("请填写验证码")
                else -> addCard()
            }
        }
    }
}
