/*
 * Runs a sign-up screen that asks for SMS permissions on start, builds a consent line with two
 * clickable colored links, and toggles the password field between hidden and visible. The SMS
 * button checks the phone number and calls getSmscode, and the register button runs indefy before
 * calling Regist. Both requests go through the IpUrl service, run on the io scheduler and deliver
 * results on the main thread. Each request shows a loading dialog that is dismissed in onCompleted
 * or onError. A successful registration (code 0) finishes the activity.
 */
package com.quabelix.com.Activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.Timer
import com.quabelix.com.Utils.Utils
import com.quabelix.com.View.CustomDialog
import com.quabelix.com.modle.HoleResponse
import com.permissionx.guolindev.PermissionX
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RegistAct : HoleBaseActivity() {
    /**
     * True while the password is shown in plain text; the eye click handler reads it to pick a
     * branch, then flips it.
     */
    var eyestatus = false
    private val dialog: CustomDialog? = null
    //动态权限申请
    var permiss: ArrayList<String> = arrayListOf(
        Manifest.permission.READ_SMS,
        Manifest.permission.RECEIVE_SMS

    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_acts)

        // Asks for the two SMS permissions in permiss; the explain and settings callbacks are
        // empty and the result is only printed, so sign-up goes on whether or not permission is
        // granted.
        PermissionX.init(this)
            .permissions(permiss)
            .onExplainRequestReason { scope, deniedList -> }
            .onForwardToSettings { scope, deniedList -> }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    print("授权")

                } else {
                    print("授权被拒")
                }
            }
//2协议
        val builder1 = SpannableStringBuilder("同意示例诊疗所《用户协议》和《隐私政策》")
        // Span offsets index the literal text (20 chars): range 7 to 13 (end exclusive) covers
        // 《用户协议》, the 和 at index 13 stays plain, and 14 to length (20) covers 《隐私政策》.
        builder1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.home_green)),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.home_green)),
            14,
            builder1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans set
        // below.
        findViewById<TextView>(R.id.buttom_text).movementMethod = LinkMovementMethod.getInstance()
        // Click spans reuse the same ranges as the color spans, so the tappable area matches the
        // green text.
        builder1.setSpan(
            TextClick(AgreeMentAct::class.java),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder1.setSpan(
            TextClickS(PrivacyAct::class.java),
            14,
            builder1.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.buttom_text).text = builder1
        //3注册
//密码眯眼更换
        findViewById<ImageView>(R.id.regist_eye).setOnClickListener {
            // Hidden to visible: swap the icon and input type, then put the cursor back at the end
            // of the existing text after the input type change.
            if (!eyestatus) {
                findViewById<ImageView>(R.id.regist_eye).setImageResource(R.drawable.passord_open)
                findViewById<EditText>(R.id.password).inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                findViewById<EditText>(R.id.password).setSelection(findViewById<EditText>(R.id.password).text.length)
            } else {
                findViewById<ImageView>(R.id.regist_eye).setImageResource(R.drawable.password_close)
                findViewById<EditText>(R.id.password).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                findViewById<EditText>(R.id.password).setSelection(findViewById<EditText>(R.id.password).text.length)
            }
            eyestatus = !eyestatus
        }
//注册
        findViewById<Button>(R.id.regist).setOnClickListener {
            // indefy shows its own toast on the first failed check, so nothing more is needed when
            // it returns false.
            if (indefy()) {
                Regist(
                    findViewById<EditText>(R.id.phone).text.toString(),
                    findViewById<EditText>(R.id.password).text.toString(),
                    findViewById<EditText>(R.id.vcode).text.toString(),
                )
            }
        }
        findViewById<Button>(R.id.sms).setOnClickListener {
            // The phone number must pass Utils.isPhone before any request is made; otherwise only
            // a toast appears.
            if (Utils.isPhone(findViewById<EditText>(R.id.phone).text.toString())) {
//          网络请求
                try {
                    getSmscode(findViewById<EditText>(R.id.phone).text.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else
                RxToast.normal("请输入正确手机号")

        }

        findViewById<TextView>(R.id.add_person).setOnClickListener {
            finish()
        }
    }

    private fun getSmscode(phone: String) {
        var loadingDialog = RxDialog(this)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.show()
        // The service instance is asserted non-null, so a null from getInstance throws here before
        // the request starts.
        val instance = IpUrl.ins.getInstance()!!
        instance.getVcodes(phone).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object
                : Observer<HoleResponse<Int>> {
                override fun onCompleted() {
                    loadingDialog.dismiss()
                }

                override fun onError(e: Throwable?) {
                    loadingDialog.dismiss()
                    RxToast.error("验证码发送失败，请稍后重试", 5000)

                }

                override fun onNext(t: HoleResponse<Int>?) {
                    // Only code 0 counts as a sent code; every other code, 1 included, just shows
                    // the server's msg.
                    when (t!!.code) {

                        0 -> {
                            RxToast.normal("验证码发送成功")
                            // Passes 120 * 1000 = 120000 ms and a 1000 ms step to Timer together
                            // with the SMS button; a new Timer is made for each successful send.
                            val mTimer = Timer(120 * 1000, 1000, findViewById<Button>(R.id.sms),this@RegistAct)
                            mTimer.start()
                        }
                        1 -> {
                            RxToast.normal(t.msg!!)
                        }
                        else -> {
                            RxToast.normal(t.msg!!)
                        }


                    }
                }
            })
    }


    /**
     * Checks run in order (phone, code, password present, password format, consent box), and the
     * first failure returns false. An unchecked box also shakes the bottom layout and vibrates for
     * 300 ms.
     */
    fun indefy(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.phone)!!.text)) {
            RxToast.normal("请输入手机号")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.vcode)!!.text)) {
            RxToast.normal("请输入验证码")
            return false
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.password)!!.text)) {
            RxToast.normal("请输入密码")
            return false
        }
        if (!Utils.isPasswordss(findViewById<EditText>(R.id.password).text.toString())) {
            RxToast.normal("密码格式不正确")
            return false
        }
        if (!findViewById<CheckBox>(R.id.checkbox).isChecked) {
            var animation = AnimationUtils.loadAnimation(this, R.anim.shake_anim)
            findViewById<LinearLayout>(R.id.bottome_layout).startAnimation(animation)
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(300)
            RxToast.normal("请同意协议和隐私政策")
            return false
        }

        return true
    }

    /**
     * Login does nothing but hand off to handleLoginSuccess.
     */
    fun Login() {

        handleLoginSuccess()
    }

    /**
     * Reads a class name from the "SP" bundle extra. If the name is missing or empty, it returns
     * and the screen stays open. Otherwise it starts that component and forwards the bundle
     * without "classname", then finishes.
     */
    private fun handleLoginSuccess() {
        val bundle = intent.getBundleExtra("SP")
        val realName = bundle?.getString("classname")
        if (TextUtils.isEmpty(realName)) {
            return
        }

        //新建一个intent，准备启动到指定的realName
        val intent = Intent()
        // TextUtils.isEmpty does not smart-cast, so the explicit null check is what lets realName
        // be passed as a non-null String.
        val componentName = if (realName == null) null else ComponentName(this, realName)
        intent.component = componentName
        // Dropping the key before forwarding stops the target from seeing the redirect name again
        // in its own "SP" bundle.
        bundle?.remove("classname")
        intent.putExtra("SP", bundle)
        //启动过去
        startActivity(intent)
        //结束自己


        finish()

    }

    /**
     * Opens the given activity class when its span is tapped. updateDrawState turns off the
     * underline, so only the green color marks the link.
     */
    inner class TextClick(val clazz: Class<*>) : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    this@RegistAct,
                    clazz
                )
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false

        }
    }

    /**
     * Behaves the same as TextClick and is used only for the privacy link.
     */
    inner class TextClickS(val clazz: Class<*>) : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@RegistAct, clazz))
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false

        }
    }

    /**
     * Sends account, password and code without trimming. On code 0 it shows the server message and
     * finishes back to the caller; other codes only show the message.
     */
    fun Regist(account: String, password: String, vcode: String) {
        var loadingDialog = RxDialog(this)
        loadingDialog.setContentView(R.layout.dialog_loading)
        loadingDialog.show()
        val instance = IpUrl.ins.getInstance()!!
        instance.Regist(account, password, vcode).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : Observer<HoleResponse<Int>> {
            override fun onCompleted() {
                loadingDialog.dismiss()
            }
            override fun onError(e: Throwable?) {
                RxToast.normal("注册失败请稍后重试")
                loadingDialog.dismiss()

            }
            override fun onNext(t: HoleResponse<Int>?) {

                when (t!!.code) {
                    0 -> {
                        RxToast.normal(t.msg!!)
                        finish()
                    }
                    1 -> {
                        RxToast.normal(t.msg!!)
                    }
                    else -> {
                        RxToast.normal(t.msg!!)
                    }

                }
            }


        })

    }
    /**
     * Back press just finishes this activity.
     */
    override fun onBackPressed() {
        finish()
    }
}
