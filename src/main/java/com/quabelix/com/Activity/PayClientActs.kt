/*
 * Shows a GhModle record passed in the Intent and submits it as a booking when the pay button is
 * tapped. onCreate loads the record into modl and fills the doctor image and text views. getZIXUN
 * then reads two of those views back and combines them with further modl fields, the saved token
 * and the user id into a Mzguahao request. The reply is handled on the main thread, where code 0
 * clears the task and opens MzHisAct, and any other code shows the server message.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.View.TypeImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import rx.Observer
import rx.schedulers.Schedulers

class PayClientActs : HoleBaseActivity() {

    var modl: GhModle? = null

    fun getZIXUN() {
        var dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        var token = ConstantViewMolde.token
        token?.let {
            // The time and chuzhen values come from the views filled in onCreate from jzrq and
            // jzfs. Missing modl fields are sent as empty strings, while the user id is asserted
            // non-null and throws when no user is stored.
            IpUrl.ins.instance!!.Mzguahao(
                it, findViewById<TextView>(R.id.time).text.toString(),
                findViewById<TextView>(R.id.chuzhen).text.toString(),
                modl?.jzsj?:"", modl?.ysid?:"", ConstantViewMolde.GetUser()?.id!!, modl?.yyhm?:""
            )!!.subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<GhModle>> {
                    // The loading dialog closes on completion or on error, whichever ends the
                    // stream.
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<GhModle>?) {
                        if (t?.code == 0) {
                            // Success closes this activity and those below it with the same
                            // affinity, so MzHisAct starts as the visible screen.
                            ActivityCompat.finishAffinity(this@PayClientActs)
                            val intent = Intent(this@PayClientActs, MzHisAct::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }
                    }

                })

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_client)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        // The non-null cast requires the "modle" extra and throws without it.
        modl = intent.getSerializableExtra("modle") as GhModle
        // The placeholder shows while the header image loads.
        Glide.with(this).load(modl?.headima ?: "").placeholder(R.drawable.user_header)
            .into(findViewById<TypeImageView>(R.id.doctor_header))
        findViewById<TextView>(R.id.time).setText(modl?.jzrq ?: "")
        findViewById<TextView>(R.id.chuzhen).setText(modl?.jzfs ?: "")
        findViewById<TextView>(R.id.duigou).setText(modl?.jyjzsj ?: "")
        findViewById<TextView>(R.id.doctor_profess).text = modl?.ksmc ?: ""
        findViewById<TextView>(R.id.doctor_profession).text = modl?.yszc ?: ""
        findViewById<Button>(R.id.pay).setOnClickListener { getZIXUN() }
    }


}
