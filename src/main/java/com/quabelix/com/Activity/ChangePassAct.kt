/*
 * Lets a logged-in user change their password. onCreate wires the visibility toggles and back
 * arrow, and hooks the change button so that indefy must pass before ChangePaw sends the new and
 * old passwords with the stored token. The backend response code decides the outcome: 0 broadcasts
 * a logout event and moves to the login screen, and any other code shows the server's message. The
 * three boolean flags belong to the eye toggles, each tracking whether its field currently shows
 * plain text.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.R
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.Utils.SoftHideKeyBoardUtil
import com.quabelix.com.Utils.Utils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageLogOutLoginEvent
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChangePassAct : HoleBaseActivity() {

    /**
     * False means the old-password field is masked; each tap on its eye icon flips this after
     * updating the field.
     */
    var oldeye: Boolean = false
    var confirmeye: Boolean = false
    var neweye: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_act)
        SoftHideKeyBoardUtil().assistActivity(this)

        eyesClick()

        // Reads both fields only after indefy passes, so ChangePaw never receives an empty new
        // password or one that differs from the confirmation.
        findViewById<Button>(R.id.change).setOnClickListener {
            if (indefy()) {
                val new = findViewById<EditText>(R.id.new_password).text.toString()
                val oldpass = findViewById<EditText>(R.id.old_password).text.toString()
                // The new password is passed first because ChangePaw takes (new, old).
                ChangePaw(new, oldpass)
            }
        }

        val arrow_back = findViewById<ImageView>(R.id.arrow_back)
        // throttleFirst acts only on the first tap in each 2000 ms window, so taps at 0 ms and 500
        // ms finish the activity once; a tap at 2100 ms would be handled again.
        arrow_back.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }

    }


    /**
     * Shows a loading dialog, then calls changePaw on the io scheduler and handles the reply on
     * the main thread. The request is made only when ConstantViewMolde.token is non-null.
     */
    private fun ChangePaw(password: String, oldpass: String) {
        val rxDialog = RxDialog(this)
        rxDialog.setContentView(R.layout.dialog_loading)
        rxDialog.show()

        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.instance!!
                .changePaw(token, password, oldpass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<Int>> {
                    override fun onCompleted() {
                        rxDialog.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        rxDialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<Int>?) {
                        // A null response gives a null code, which falls to the else branch and
                        // shows an empty toast.
                        val code: Int? = t?.code
                        when (code) {
                            0 -> {
                                val intent =
                                    Intent(Myapplication.mcontext, LoginAct::class.java)
                                // Posts the logout event before opening LoginAct so that
                                // subscribers can react to the logged-out state while this screen
                                // is still closing.
                                EventBus.getDefault().post(MessageLogOutLoginEvent())
                                startActivity(intent)
                                RxToast.normal("密码修改成功 请重新登录")
                                this@ChangePassAct.finish()
                                // Returns without dismissing the dialog here; the activity
                                // finishes right after.
                                return
                            }
                            1 -> {
                                // Code 1 only shows the server's message; the dialog is left for
                                // onCompleted or onError to dismiss.
                                RxToast.normal(t?.msg ?: "")
                                return
                            }
                            else -> {
                                RxToast.normal(t?.msg ?: "")
                                rxDialog.dismiss()
                            }
                        }

                    }
                })

        }


    }

    /**
     * Each of the three listeners follows the same pattern: its flag records the current state,
     * the icon and input type are switched, and then the flag is flipped.
     */
    private fun eyesClick() {
        findViewById<ImageView>(R.id.old_eye).setOnClickListener {
            if (!oldeye) {
                findViewById<ImageView>(R.id.old_eye).setImageResource(R.drawable.passord_open)
                findViewById<EditText>(R.id.old_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                // Moves the cursor back to the end of the text after the input type changes, so
                // typing continues after the existing characters.
                findViewById<EditText>(R.id.old_password).setSelection(findViewById<EditText>(R.id.old_password).text.length)
            } else {
                findViewById<ImageView>(R.id.old_eye).setImageResource(R.drawable.password_close)
                findViewById<EditText>(R.id.old_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(R.id.old_password).setSelection(findViewById<EditText>(R.id.old_password).text.length)
            }
            oldeye = !oldeye
        }


        findViewById<ImageView>(R.id.new_eye).setOnClickListener {
            if (!neweye) {
                findViewById<ImageView>(R.id.new_eye).setImageResource(R.drawable.passord_open)
                findViewById<EditText>(R.id.new_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                findViewById<EditText>(R.id.new_password).setSelection(findViewById<EditText>(R.id.new_password).text.length)
            } else {
                findViewById<ImageView>(R.id.new_eye).setImageResource(R.drawable.password_close)
                findViewById<EditText>(R.id.new_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(R.id.new_password).setSelection(findViewById<EditText>(R.id.new_password).text.length)
            }
            neweye = !neweye
        }

        findViewById<ImageView>(R.id.confirm_eye).setOnClickListener {
            if (!confirmeye) {
                findViewById<ImageView>(R.id.confirm_eye).setImageResource(R.drawable.passord_open)
                findViewById<EditText>(R.id.confirm_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                findViewById<EditText>(R.id.confirm_password).setSelection(
                    findViewById<EditText>(
                        R.id.confirm_password
                    ).text.length
                )
            } else {
                findViewById<ImageView>(R.id.confirm_eye).setImageResource(R.drawable.password_close)
                findViewById<EditText>(R.id.confirm_password).inputType =
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                findViewById<EditText>(R.id.confirm_password).setSelection(
                    findViewById<EditText>(
                        R.id.confirm_password
                    ).text.length
                )
            }
            confirmeye = !confirmeye
        }
    }


    /**
     * Checks run in a fixed order: old password present, new password present, new password
     * accepted by Utils.isPasswordss, confirmation present, new equals confirmation. The first
     * failing check shows its toast and returns false, so only one message appears per tap.
     */
    fun indefy(): Boolean {

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.old_password).text)) {
            RxToast.normal("请输入原密码")
            return false
        }

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.new_password).text)) {
            RxToast.normal("请输入新密码")
            return false
        }

        if (!(Utils.isPasswordss(findViewById<EditText>(R.id.new_password).text.toString())))
        {
            RxToast.normal("新密码格式不正确")
            return false
        }


        if (TextUtils.isEmpty(findViewById<EditText>(R.id.confirm_password).text)) {
            RxToast.normal("请输入确认密码")
            return false
        }

        val newPassword = findViewById<EditText>(R.id.new_password).text.toString()
        val confirmPassword = findViewById<EditText>(R.id.confirm_password).text.toString()

        // Compares the exact strings, so case and surrounding spaces both count.
        if (newPassword != confirmPassword) {
            RxToast.normal("新密码和确认密码不相同")
            return false
        }

        return true

    }
}
