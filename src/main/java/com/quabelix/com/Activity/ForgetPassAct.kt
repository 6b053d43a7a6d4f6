/*
 * Runs the password-reset screen: the user asks for an SMS code for a phone number, then submits
 * phone, code and new password. getSmscode and Forget each make one server call on an IO thread
 * and handle the reply on the main thread. Each branches on the response code, where 0 means
 * success. The shared field eyestatus tracks whether the password is shown. The submit path runs
 * indefy first, and the request goes out only if every check passes.
 */
package com.quabelix.com.Activity

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.SoftHideKeyBoardUtil
import com.quabelix.com.Utils.Timer
import com.quabelix.com.Utils.Utils
import com.quabelix.com.View.CustomDialog
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialogLoading
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.forget_acts.*
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ForgetPassAct : HoleBaseActivity() {
    /**
     * False means the password is hidden. The eye click handler reads it and then inverts it, so
     * every tap alternates between the two states.
     */
    private var eyestatus = false
    private var dialog: CustomDialog? = null

    /**
     * A network or parsing failure reaches onError and shows only a failure toast, so the resend
     * countdown starts only when the server returns code 0.
     */
    private fun getSmscode(phone: String) {
            IpUrl.ins.instance!!.getVcodes(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<Int>> {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {
                    RxToast.error("验证码发送失败，请稍后重试", 5000)
                }
                override fun onNext(response: HoleResponse<Int>?) {
                    // The response is non-null asserted, so a null onNext value throws instead of
                    // showing a toast.
                    when(response!!.code){
                        0->{
                            RxToast.normal( "验证码发送成功",5000);
                            // resend button counts down for 120 seconds
                            val timerDisPlayer = Timer(120000L,1000L,findViewById(R.id.sms_forget),this@ForgetPassAct)
                            timerDisPlayer.start();
                        }
                        // Code 1 and any other non-zero code do the same thing: they show the
                        // server's own message.
                        1->{
                            RxToast.normal( response.msg!!);
                        }
                        else->{
                            RxToast.normal( response.msg!!)
                        }
                    }
                }
            })
    }
    /**
     * Returns without doing anything when there is no "SP" bundle or its classname is empty.
     * Otherwise it opens that class as an explicit component, passes on the rest of the bundle and
     * closes this screen.
     */
    private fun handleLoginSuccess() {
        val  bundle = intent.getBundleExtra("SP")
        var name = if(bundle!=null)bundle.getString("classname")else null
        if(TextUtils.isEmpty(name))return
        val intent = Intent()
        intent.component = name?.let { ComponentName(this, it) }
        // The routing key is removed so the next screen receives only the remaining extras under
        // "SP".
        bundle?.remove("classname")
        intent.putExtra("SP",bundle)
        startActivity(intent)
        finish()
    }
    /**
     * The loading dialog is shown before the request starts, and both terminal callbacks close it.
     * On code 0 the screen closes after the toast, which returns the user to the previous
     * activity.
     */
    fun Forget(account:String,password:String,vcode:String){
        var ref = RxDialogLoading(this, R.layout.dialog_loading)
        ref.show()
        IpUrl.ins.instance!!.Forget(account,password,vcode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<Int?>> {
                override fun onCompleted() { ref.dismiss() }
                override fun onError(e: Throwable?) {ref.dismiss() }
                override fun onNext(response: HoleResponse<Int?>?) {
                    when(response!!.code){
                        0->{
                            RxToast.normal( response.msg!!)
                            finish()
                        }
                        1->{
                            RxToast.normal( response.msg!!);
                        }
                        else->{
                            RxToast.normal( response.msg!!)
                        }
                    }
                }
            })
    }
    /**
     * Only delegates to handleLoginSuccess.
     */
    fun Login(){
        handleLoginSuccess()
    }
    /**
     * Checks the fields in a fixed order: phone, code, password presence, then password format
     * through Utils.isPasswordss. It stops at the first failure with a toast, so only one problem
     * is reported per tap.
     */
    fun indefy():Boolean{
        if (TextUtils.isEmpty(phone_forget!!.text)){
            RxToast.normal("请输入手机号");
            return false;
        }
        if (TextUtils.isEmpty(vcode_forget!!.text)){
            RxToast.normal("请输入验证码")
            return false;
        }
        if (TextUtils.isEmpty(password_forget!!.text)){
            RxToast.normal( "请输入密码");
            return false;
        }
        if (!Utils.isPasswordss(password_forget.text.toString())){
            RxToast.normal("密码格式不正确");
            return false;
        }
        return true
    }
    override fun onBackPressed() {
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.forget_acts)
        SoftHideKeyBoardUtil().assistActivity(this)
        // throttleFirst passes the first click in each 2000 ms window, so taps at 0 ms and 1500 ms
        // produce a single finish call.
        arrow_back.clicks().throttleFirst(2000,TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe{
            finish()
        }
        // toggles the password field between visible and hidden
        forget_eye.setOnClickListener {
            if (!eyestatus){
                forget_eye.setImageResource(R.drawable.passord_open)
                password_forget.inputType = EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or (EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                // Changing inputType can move the cursor, so it is put back at the end of the
                // current text.
                password_forget.setSelection(password_forget.text.length)
            }else{
                forget_eye.setImageResource(R.drawable.password_close)
                password_forget.inputType =  EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD
                password_forget.setSelection(password_forget.text.length)
            }
            eyestatus =! eyestatus
        }
        forget.setOnClickListener {
            // The raw field texts are sent only after indefy returns true.
            if (indefy())Forget(phone_forget.text.toString(),password_forget.text.toString(),vcode_forget.text.toString())
        }
        sms_forget.setOnClickListener {
            // The phone format is checked here before any request is made. Empty or malformed
            // input gets a toast instead of a call.
            if (Utils.isPhone(phone_forget.text.toString())) {
                // The catch covers only exceptions thrown while the request is being built, such
                // as the asserted instance being null. Later failures arrive in onError.
                try {
                    getSmscode(
                        phone_forget.text.toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                RxToast.normal("请输入正确手机号");
            }
        }
    }
}
