/*
 * Runs a phone-and-password login screen: input checks and the agreement checkbox gate a token
 * request, and that token is then used to fetch the user profile. If the profile has a chat
 * account, login() signs into the chat SDK before saving the session. Otherwise the session is
 * saved at once. Both paths end in handleLoginSuccess, which may fire callbacks and then closes
 * the screen. The loading dialog opened by GetToken is handed to login(), so each path dismisses
 * the dialog it inherits. The Parcelable members carry only inten and eyestatus.
 */
package com.quabelix.com.Activity

import android.annotation.TargetApi
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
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

import androidx.annotation.RequiresApi

import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chatdemo.DemoHelper
import com.solbero.common.MyEaseUserUtil
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.InterFace.CallBackUtils
import com.quabelix.com.InterFace.ILaunchManagerService
import com.quabelix.com.R
import com.quabelix.com.Utils.FileUtils
import com.quabelix.com.Utils.Utils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.TokenBean
import com.quabelix.com.modle.UserModle
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import java.util.Locale

import kotlinx.android.synthetic.main.regis_act.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The no-argument primary constructor is the one Android uses to create the activity. The
 * secondary constructors delegate to it before filling fields.
 */
class LoginAct() : HoleBaseActivity(), Parcelable {
    /**
     * Mirrors the checkbox state that the click listener sets. postAction reads
     * checkbox.isChecked, not this field.
     */
    var check = false
    var inten: Intent? = null
    var parr = longArrayOf(300, 300)
    /**
     * Set only by the Intent-and-service constructor; the Parcel does not carry it.
     */
    var ser: ILaunchManagerService? = null
    /**
     * False means the password is masked. Each eye tap flips it after applying the matching input
     * type.
     */
    var eyestatus = false

    /**
     * Wires every control on regis_act. Nothing here touches the network until the login button
     * passes postAction.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.regis_act)
        arrow_back.setOnClickListener {
            finish()
        }
        ARouter.getInstance().inject(this)
        // The handler sets check itself and pushes it back to the widget, so the two stay in step.
        checkbox.setOnClickListener {
            check = !check
            checkbox.setChecked(check)
        }
        // In this 20-character text, 《用户协议》 spans indices 7 to 12 and 《隐私政策》 spans 14 to 19. The
        // end bounds 13 and length (20) are exclusive, so the joining character at 13 stays plain.
        var stringStyleBuilder = SpannableStringBuilder("同意示范诊疗所《用户协议》和《隐私政策》");
        stringStyleBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.home_green)),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        stringStyleBuilder.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.home_green)),
            14,
            stringStyleBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // ClickableSpan.onClick only fires when the TextView has a LinkMovementMethod.
        agreement.movementMethod = LinkMovementMethod.getInstance()
        // The clickable span reuses the colour range, so the green text is exactly the tappable
        // text.
        stringStyleBuilder.setSpan(
            TextClick(),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        stringStyleBuilder.setSpan(
            TextClickS(),
            14,
            stringStyleBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        agreement.text = stringStyleBuilder
        password_eye.setOnClickListener {
            if (!eyestatus) {
                password_eye.setImageResource(R.drawable.passord_open)
                passwords.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                passwords.setSelection(passwords.text.length)
            } else {
                password_eye.setImageResource(R.drawable.password_close)
                passwords.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                passwords.setSelection(passwords.text.length)
            }
            eyestatus = !eyestatus
        }
        forget_.setOnClickListener {
            startActivity(Intent(this@LoginAct, ForgetPassAct::class.java));
        }

        // GetToken runs only when every check in postAction passes.
        login.setOnClickListener {
            if (postAction()) {
                GetToken(account.text.toString(), passwords.text.toString())
            }
        }
        regist.setOnClickListener {
            var mintent = Intent(this@LoginAct, RegistAct::class.java)
            startActivity(mintent)
        }


    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, empty password,
     * password format, then the agreement. The phone is checked only for emptiness. An unticked
     * agreement also shakes the bottom layout and vibrates for 300 ms.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun postAction(): Boolean {
        if (TextUtils.isEmpty(account.text)) {
            RxToast.normal("请输入手机号");
            return false
        }
        if (TextUtils.isEmpty(passwords.text)) {
            RxToast.normal("请输入密码");
            return false
        }
        if (!Utils.isPasswordss(passwords.text.toString())) {
            RxToast.normal("密码格式不正确");
            return false
        }
        if (!checkbox.isChecked) {
            var shake = AnimationUtils.loadAnimation(this@LoginAct, R.anim.shake_anim)
            bottome_layout.startAnimation(shake);
            var vibrator = getSystemService(Service.VIBRATOR_SERVICE) as Vibrator;
            vibrator.vibrate(300);
            RxToast.normal("请同意协议和隐私政策");
            return false;
        }
        return true
    }

    /**
     * Shows a loading dialog, requests a token on the io scheduler and handles the result on the
     * main thread. On success it chains a user request with that token. The dialog stays open
     * until a branch below closes it or passes it to login().
     */
    fun GetToken(account: String, password: String) {
        var loading = RxDialog(this@LoginAct)
        loading.setContentView(R.layout.dialog_loading)
        loading.show()
        // The first two arguments are fixed client values; the typed phone and password are the
        // credentials.
        IpUrl.getInstance()!!.Token("residentApp", "YOUR_CLIENT_SECRET", account, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<TokenBean>> {
                override fun onCompleted() {

                }

                // A transport failure closes the dialog and shows a generic retry toast.
                override fun onError(e: Throwable?) {
                    loading.dismiss()
                    RxToast.error("发生错误 请重试")
                }

                override fun onNext(t: HoleResponse<TokenBean>?) {
                    // Code 0 means success. The token is stored before the user request so later
                    // calls can use it.
                    if (t?.code == 0) {
                        ConstantViewMolde.setToken(t.data?.access_token ?: "")
                        IpUrl.getInstance()!!.getUser(t.data?.access_token ?: "")
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<HoleResponse<UserModle>> {
                                override fun onCompleted() {

                                }

                                // A failed user fetch only closes the dialog and shows no message.
                                override fun onError(e: Throwable?) {
                                    loading.dismiss()
                                }

                                override fun onNext(user: HoleResponse<UserModle>?) {
                                    if (user?.data != null) {
                                        // The avatar is keyed by the lower-cased chat account. The
                                        // chat login uses the same lowering, so the keys match.
                                        MyEaseUserUtil.setHeadImageUrl(
                                            com.solbero.common.util.Utils.convertToLower(user?.data?.imAccount),
                                            user?.data?.headImgUrl ?: ""
                                        )
                                        // With a chat account, login() takes over the session save
                                        // and dismisses this dialog. Without one, the session is
                                        // saved here.
                                        if (!TextUtils.isEmpty(user?.data?.imAccount)) {
                                            login(user?.data!!, loading)
                                        } else {
                                            // commit() writes synchronously, so the flag is stored
                                            // before the screen finishes.
                                            Myapplication.editor.putBoolean("isLogin", true).commit()
                                            FileUtils.saveObject(
                                                this@LoginAct,
                                                "LoginUser",
                                                user?.data
                                            )
                                            ConstantViewMolde.SetUser(user?.data)
                                            loading.dismiss()
                                            Myapplication.setAlias(
                                                user?.data?.account ?: "",
                                                1
                                            );
                                            handleLoginSuccess()
                                        }

                                    } else {
                                        // A response with no data shows the server's message, or
                                        // an empty toast if it has none.
                                        loading.dismiss()
                                        RxToast.normal(user?.msg ?: "")
                                    }
                                }
                            })
                    } else {
                        loading.dismiss()
                        RxToast.normal(t?.msg!!)
                    }
                }
            })
    }

    /**
     * Opens the user agreement when its span is tapped.
     */
    inner class TextClick : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@LoginAct, AgreeMentAct::class.java));
        }

        /**
         * Skipping the super call keeps the link colour and underline off, so the green
         * ForegroundColorSpan shows.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false);//去掉下划线
        }
    }

    /**
     * Opens the privacy policy when its span is tapped.
     */
    inner class TextClickS : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(this@LoginAct, PrivacyAct::class.java));
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false);//去掉下划线
        }
    }

    /**
     * Field order must match the Parcel constructor: first the Intent, then eyestatus as one byte
     * (1 or 0).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(inten, flags)
        parcel.writeByte(if (eyestatus) 1 else 0)

    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads back in the order writeToParcel wrote; any non-zero byte means true.
     */
    constructor(parcel: Parcel) : this() {
        inten = parcel.readParcelable(Intent::class.java.classLoader)
        eyestatus = parcel.readByte() != 0.toByte()
    }

    constructor(intent: Intent, service: ILaunchManagerService) : this() {
        inten = intent
        ser = service
    }

    /**
     * Opens a second loading dialog of its own. On every outcome both this dialog and the caller's
     * dialog are dismissed. The session is saved only after the chat SDK reports success.
     */
    fun login(user: UserModle?, dialog: RxDialog?) {
        var loading = RxDialog(this@LoginAct)
        loading.setContentView(R.layout.dialog_loading)
        loading.show()
        try {
            // An empty chat account skips the SDK call and just closes both dialogs.
            if (!TextUtils.isEmpty(user?.imAccount)) {
                val uid = user?.imAccount ?: ""
                // The chat user id is passed through convertToLower, so it
                // matches the key used for the avatar.
                EMClient.getInstance().login(convertToLower(uid), user?.imSecret, object : EMCallBack {
                    override fun onError(errorCode: Int, errorMessage: String) {
                        // Error code 200 takes the logout-and-retry path. Every other code ends
                        // the attempt with a failure toast.
                        if (200 == errorCode) {
                            // Log out the stale session first, then retry the login
                            DemoHelper.getInstance().logout(true, object : EMCallBack {
                                override fun onSuccess() {
                                    // The retry shows its own dialog, on the UI thread.
                                    runOnUiThread {
                                        loading.dismiss()
                                        // The retry calls login() again with the same user and
                                        // outer dialog, so a second failure is handled the same
                                        // way.
                                        login(user, dialog)
                                    }
                                }

                                override fun onError(code: Int, error: String) {
                                    runOnUiThread {
                                        println(errorCode.toString() + "错误码" + errorMessage)
                                        RxToast.normal("登录失败,请稍后重试")
                                    }
                                    loading.dismiss()
                                    dialog?.dismiss()
                                }
                            })
                        } else {
                            runOnUiThread {
                                println(errorCode.toString() + "错误码" + errorMessage)
                                RxToast.normal("登录失败,请稍后重试")
                            }
                            loading.dismiss()
                            dialog?.dismiss()
                        }

                    }

                    // Saves the login flag and the user object, sets the push alias, and loads
                    // groups and conversations. It then publishes the user and refreshes the push
                    // nickname and profile before closing the dialogs.
                    override fun onSuccess() {
                        Myapplication.editor.putBoolean("isLogin", true).commit()
                        FileUtils.saveObject(this@LoginAct, "LoginUser", user)
                        Myapplication.setAlias(user?.account ?: "", 1);
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        ConstantViewMolde.SetUser(user)
                        EMClient.getInstance().pushManager().updatePushNickname(
                            if (user?.account != "") user?.account else ""
                        );
                        DemoHelper.getInstance().getUserProfileManager()
                            .asyncGetCurrentUserInfo();
                        dialog?.dismiss()
                        loading.dismiss()
                        // handleLoginSuccess shows a toast and finishes the activity, so it is
                        // posted to the UI thread.
                        runOnUiThread {
                            handleLoginSuccess()
                        }

                    }

                    override fun onProgress(progress: Int, status: String) {
                    }
                })

            } else {
                loading.dismiss()
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            println(e.toString())
            loading.dismiss()
            dialog?.dismiss()
        }


    }

    /**
     * Replaces only ASCII A-Z with lowercase, using Locale.ROOT so the
     * result does not depend on the device language. For example, "AbC_1" becomes "abc_1". Other
     * characters are left unchanged.
     */
    fun convertToLower(input: String): String {
        return input.replace(Regex("[A-Z]")) { it.value.toLowerCase(Locale.ROOT) }
    }

    /**
     * Fires the login callbacks only when the launching intent carried an "SP" bundle whose
     * classname is this activity's full name. A missing bundle or key skips them. Either way it
     * shows the success toast and finishes.
     */
    fun handleLoginSuccess() {
        val b = intent.getBundleExtra("SP")
        if (b != null && b.getString("classname").equals("com.quabelix.com.Activity.LoginAct")) {
            CallBackUtils.LoginSuccess(0)
            CallBackUtils.ChangeState(0)
        }

        RxToast.success(getString(R.string.login_success), 1)
        finish()
    }

    /**
     * Rebuilds the activity through the Parcel constructor. newArray returns an array of nulls of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LoginAct> {
        override fun createFromParcel(parcel: Parcel): LoginAct {
            return LoginAct(parcel)
        }

        override fun newArray(size: Int): Array<LoginAct?> {
            return arrayOfNulls(size)
        }
    }


}
