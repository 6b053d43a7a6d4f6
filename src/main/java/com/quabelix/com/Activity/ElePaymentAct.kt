/*
 * Shows two card views. One launches a WeChat mini program through the Open SDK. The other opens
 * CreatCardAct or EleCardDiscAct, depending on whether the server reports a user record. Each
 * onResume calls getZIXUN, which shows a loading dialog, fetches the user with the stored token
 * and sets Code and modle. The click handler reads those fields, so its target follows the latest
 * completed fetch.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.Constants
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.UserModle
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.vondear.rxtools.view.dialog.RxDialog
import kotlinx.android.synthetic.main.elepay_act.*
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 医保电子凭证
 */
class ElePaymentAct : HoleBaseActivity() {
    /**
     * The dialog is dismissed in onCompleted or onError. Code becomes 1, with modle set, only when
     * the response code is 0 and a user is present. Any other reply sets Code to 0 and leaves the
     * previous modle in place.
     */
    fun getZIXUN() {
        val dialog = RxDialog(this)
        dialog.setContentView(
            R.layout.dialog_loading
        )
        dialog.show()
        val token = ConstantViewMolde.getToken()
        if (token != null) {
            IpUrl.getInstance()!!.getUser(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<UserModle>> {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<UserModle>?) {
                        if (t?.code == 0) {
                            if (t.data!!.user!=null) {
                                Code=1
                                modle=t.data!!.user
                            }else{
                                Code=0
                            }
                        }else {
                            Code=0
                        }
                    }
                })
        }
    }

    /**
     * 1 means modle holds the user's record; 0 means none was found. Because it starts at 0, a
     * click before the first fetch finishes opens CreatCardAct.
     */
    var Code=0
    var modle: DangAnModle?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elepay_act)
        ele_card.setRatio(2.73f)
        ele_idcard.setRatio(2.73f)
        arrow_back.setOnClickListener { finish() }
        ele_card.clicks()
            .throttleFirst(1200, TimeUnit.MILLISECONDS)
            .subscribe {
                // Creates the API object with Constants.APP_ID and asks WeChat to open the release
                // build of the mini program named in userName. Clicks within 1200 ms of a handled
                // one are dropped.
                val iwxapi = WXAPIFactory.createWXAPI(this, Constants.APP_ID)
                val req = WXLaunchMiniProgram.Req()
                req.userName = "gh_xxxxxxxxxxxx"
                req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                iwxapi.sendReq(req)
            }

        ele_idcard.clicks()
            .throttleFirst(1200, TimeUnit.MILLISECONDS)
            .subscribe {
                if(Code==0){
                    startActivity(Intent(this,CreatCardAct::class.java))
                }else if(Code==1){
                    // modle goes in as a Serializable extra under "modle", the key EleCardDiscAct
                    // reads.
                    startActivity(Intent(this,EleCardDiscAct::class.java).putExtra("modle",modle))
                }


            }
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means that coming back from CreatCardAct picks up a newly
        // created record before the next click.
        getZIXUN()
    }
}
