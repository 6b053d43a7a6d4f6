/*
 * Lists top-level departments from a token-based request and lets the user pick one, which opens
 * DoctorSelectAct with its regcode and regname. getZIXUN shows a loading dialog and, only when
 * ConstantViewMolde.token is non-null, calls SelectDepart. Its results are appended to `father`,
 * the list FatherAdapter displays. A row tap moves the isSelect flag from the previously
 * remembered FTemModle to the tapped row. The search bar opens DepartmentSearchSelectAct, and the
 * back arrow finishes the screen with click throttling.
 */
package com.quabelix.com.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DepartSelectAct : HoleBaseActivity() {
    var FatherAdapter : DepartAdapter?=null
    /**
     * FatherAdapter is built on this exact list, so appending to it in getZIXUN updates the
     * displayed rows.
     */
    var father=ArrayList<DepartModle>()
    private var SonAdapter : DoctorAdapter?=null
    private var son=ArrayList<DepartModle>()
    private var  kong=ArrayList<DepartModle>()
    /**
     * Starts as a fresh DepartModle, so the first tap clears the flag on this placeholder rather
     * than on a row.
     */
    private var FTemModle=DepartModle()
    private var STemModle=DepartModle()

    @SuppressLint("CheckResult")
    fun getZIXUN(){
        // Dismissed in onCompleted or onError, whichever ends the request.
        var dialog=RxDialog(this)
        dialog .setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.SelectDepart(it).subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<HoleResponse<ArrayList<DepartModle>>>{
                override fun onCompleted() {
                    dialog.dismiss()
                }

                override fun onError(e: Throwable?) {
                    dialog.dismiss()
                }

                override fun onNext(t: HoleResponse<ArrayList<DepartModle>>?) {

                    // Same success rule as elsewhere: data must be non-null and code must be 0,
                    // otherwise the message is toasted, with null shown as empty.
                    if (t?.data != null && t?.code==0){
                        father.addAll(t?.data!!)
                        FatherAdapter?.notifyDataSetChanged()
                    }else{
                        var msg=t?.msg
                        if (msg==null)msg="";
                        RxToast.normal(msg)
                    }
                }

            })
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.depart_select_act)
        var manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.depart_recycle).setLayoutManager(manager)
        FatherAdapter = DepartAdapter(R.layout.departs_item,father)
        findViewById<RecyclerView>(R.id.depart_recycle).adapter = FatherAdapter
        FatherAdapter?.notifyDataSetChanged()
        findViewById<RelativeLayout>(R.id.search_layouts).setOnClickListener {
            startActivity(Intent(this,DepartmentSearchSelectAct::class.java))
        }
        // i is the adapter position and indexes father directly, since the adapter displays that
        // list.
        FatherAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            FTemModle?.let {
                // The previous selection is cleared before the new one is set, so through this
                // listener at most one row in father is marked.
                it.isSelect=false
            }
            father?.let {
                it[i].isSelect=true
                 FTemModle= it[i]
            }
            FatherAdapter?.notifyDataSetChanged()
            // The extras depId and depName carry the tapped row's regcode and regname.
            startActivity(
                Intent(
                    this,
                    DoctorSelectAct::class.java
                ).putExtra("depId",FTemModle.regcode).putExtra("depName",FTemModle.regname))
        })
        // throttleFirst keeps the first click and drops further clicks for 2000 ms; for example,
        // taps at 0 ms and 300 ms call finish once. These are RxJava 3 types from rxbinding4,
        // separate from the rx.Observer used for requests.
        var observable= findViewById<ImageView>(R.id.arrow_back).clicks() .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        observable .subscribe{
            finish()
        }
        // Requested after the adapter is attached, so the notify in onNext refreshes the visible
        // list.
        getZIXUN()


    }
    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<DepartModle>?)  : BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DepartModle) {
            helper.setText(R.id.son_text,item.depName?:"")
            // isSelect must be non-null here because of !!; selected items get home_green text and
            // all others get c56.
            if(item.isSelect!!){
                helper.setTextColor(R.id.son_text,resources.getColor(R.color.home_green))
            }else{
                helper.setTextColor(R.id.son_text,resources.getColor(R.color.c56))
            }
        }
    }
    inner class DepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?)  : BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DepartModle) {
            // Shows regname, or an empty string when it is null.
            helper.setText(R.id.depart_text,item.regname?:"")
        }
    }

}
