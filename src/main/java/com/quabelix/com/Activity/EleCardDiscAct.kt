/*
 * Shows the details of one visit-card record passed in the intent under the key "modle". onCreate
 * fills the text views from that record and starts a request for the person-type dictionary. The
 * callbacks then set ryxz to the label whose code equals the record's persontype. If the request
 * fails, a fixed table of codes supplies the label instead.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.DocumentInfoModel
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import kotlinx.android.synthetic.main.elecard_disc_act.*
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 电子就诊卡-详情
 */
class EleCardDiscAct : HoleBaseActivity() {

    /**
     * Sends the stored token, or an empty string when there is none, on an IO thread and handles
     * results on the main thread, so the callbacks can write to views.
     */
    private fun getIdTypeAndPeopleTypeData() {
        IpUrl.getInstance()!!.getIdTypeAndPeopleType(ConstantViewMolde.getToken() ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<DocumentInfoModel>> {
                    override fun onCompleted() {}

                    // On failure the label comes from this fixed table. For example, persontype
                    // 1000 shows 自费. A code not in the table, or a null record, leaves ryxz
                    // unchanged.
                    override fun onError(e: Throwable?) {
                        when (mod?.persontype) {
                            6000 -> ryxz.text = "其他"
                            1000 -> ryxz.text = "自费"
                            3000 -> ryxz.text = "本院"
                            2000 -> ryxz.text = "公费"
                            6044 -> ryxz.text = "医保卡"
                            6021 -> ryxz.text = "医保病人"
                            6026 -> ryxz.text = "医保"
                            6022 -> ryxz.text = "发病统筹"
                            6024 -> ryxz.text = "手册病人"
                            15 -> ryxz.text = "持卡病人"
                        }
                    }

                    // Code 0 means success. Each dictionary entry is compared with the record's
                    // persontype, and the last match's name wins; with no match the label stays as
                    // it was. Any other code shows the server message as a toast.
                    override fun onNext(t: HoleResponse<DocumentInfoModel>?) {
                        if (t?.code == 0) {
                            if (t?.data != null) {
                                if (t.data?.dictPersonType != null) {
                                    for (dto in t.data?.dictPersonType!!) {
                                        if (mod != null) {
                                            if (dto.code == mod?.persontype) {
                                                ryxz.text = dto.name
                                            }
                                        }
                                    }
                                }
                            }

                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }
                    }
                })
    }

    var mod: DangAnModle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elecard_disc_act)
        arrow_back.setOnClickListener {
            finish()
        }
        // The record is assigned before the request starts, so the callbacks can read its
        // persontype.
        mod = intent.getSerializableExtra("modle") as DangAnModle
        getIdTypeAndPeopleTypeData()

        hzxm.text = mod?.name ?: ""
        // Any gender other than 1, including a missing value, is shown as 女.
        if (mod?.gender == 1) {
            hzxb.text = "男"
        } else {
            hzxb.text = "女"
        }
        number.text = mod?.patientno ?: ""
        csrq.text = mod?.birthdate ?: ""
        lxdh.text = mod?.phone ?: ""
        idcard.text = mod?.idno ?: ""
        ybkh.text = mod?.ickh ?: ""
    }
}
