/*
 * Loads the text consultations for the token ConstantViewMolde holds and shows them in a
 * RecyclerView through HisAdapter. The adapter is built on the activity's own list object, so
 * getTwHis refreshes it by clearing, refilling and notifying that list, never by assigning a new
 * one. The empty view set in onCreate shows while the list has no rows.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ClientModle
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The user's text consultations (graphic/see/doctor/record): doctor, department, time, state and
 * diagnosis.
 */
class TwHisAct : HoleBaseActivity() {
    /**
     * This is the adapter's data. It must stay the same object, or the adapter would keep showing
     * the old list.
     */
    private var list = ArrayList<ClientModle>()
    private var adapter: HisAdapter? = null

    fun getTwHis() {
        // With no token, nothing is requested and no dialog opens, so the list stays empty.
        val token = ConstantViewMolde.getToken() ?: return
        showBaseDialog()
        IpUrl.instance!!.getTWHis(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ArrayList<ClientModle>>> {
                override fun onCompleted() {
                    dismissBaseDialog()
                }

                override fun onError(e: Throwable?) {
                    dismissBaseDialog()
                }

                override fun onNext(t: HoleResponse<ArrayList<ClientModle>>?) {
                    // A failed answer only shows the server's msg and leaves the previous rows in
                    // place.
                    if (t?.data != null && t.code == 0) {
                        list.clear()
                        list.addAll(t.data!!)
                        adapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    inner class HisAdapter(layoutResId: Int, data: ArrayList<ClientModle>?) :
        BaseQuickAdapter<ClientModle, BaseViewHolder>(layoutResId, data) {
        /**
         * Null names print as empty text. A null or empty diagnosis leaves that line blank;
         * otherwise the diagnosis is shown after 诊断：.
         */
        override fun convert(helper: BaseViewHolder, item: ClientModle) {
            // orderStatus 2 is a finished consultation.
            helper.setText(R.id.doctor_name, (item.docName ?: "") + " " + (item.docTitle ?: ""))
                .setText(R.id.depart, item.depName ?: "")
                .setText(R.id.time, item.createTime ?: "")
                .setText(R.id.status, if (item.orderStatus == "2") "已结束" else "问诊中")
                .setText(R.id.diagnosis, if (item.diagnosis.isNullOrEmpty()) "" else "诊断：" + item.diagnosis)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.twhis_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        val recycle = findViewById<RecyclerView>(R.id.his_recycle)
        recycle.layoutManager = LinearLayoutManager(this)
        adapter = HisAdapter(R.layout.twhis_item, list)
        adapter?.bindToRecyclerView(recycle)
        adapter?.setEmptyView(View.inflate(this, R.layout.empty_view, null))
        // The first load starts only after the adapter exists, because onNext notifies it.
        getTwHis()
    }
}
