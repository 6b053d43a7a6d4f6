/*
 * Shows the details of one prescription. It reads an "id" extra, requests that bill with the
 * current token on an IO thread, and fills the UI on the main thread. The UI is a RecyclerView of
 * medicine lines plus the bill time, a diagnosis type label and the diagnosis text. medicineList
 * is shared by the adapter and the response handler, so the adapter is bound before the request
 * runs. A loading dialog opens before the request and closes on error, on completion, or at once
 * when there is no token.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.PrescriptionModlex
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class DiagonsisDetialActs: HoleBaseActivity() {
    /**
     * Taken from the "id" intent extra; getRecipList dereferences it with !!, so a missing extra
     * throws once a token exists.
     */
    var id :String?=null

    /**
     * This same instance is handed to the adapter, and onNext appends to it, so replacing the list
     * instead of mutating it would leave the RecyclerView showing the old one.
     */
    var medicineList: ArrayList<PrescriptionModlex.BillDetail> = arrayListOf()
    var adapter:PeopleAdapter ?=null

    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<PrescriptionModlex.BillDetail>?)
        : BaseQuickAdapter<PrescriptionModlex.BillDetail, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: PrescriptionModlex.BillDetail) {
            // Null fields go straight to setText; the last view joins count and unit with nulls as
            // empty, e.g. unitcount "2" and unit "box" give "2box".
            helper.setText(R.id.yptext, item.name)
                .setText(R.id.ggtext, item.spec)
                .setText(R.id.dwtext, item.unit)
                .setText(R.id.yytext, item.freqname)
                .setText(R.id.sltext, item.unitcount)
                .setText(R.id.yftext, item.gytjname)
                .setText(R.id.yltext, item.percount)
                .setText(R.id.slanddwtext, (item.unitcount ?: "")+(item.unit ?: ""))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diag_detial_acts)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        val manager = LinearLayoutManager(this)
        // Must be read before getRecipList runs, since the request uses it.
        id=intent.getStringExtra("id")
        findViewById<RecyclerView>(R.id.recycle).layoutManager=manager
        adapter=PeopleAdapter(R.layout.diagshen_item,medicineList)
        findViewById<RecyclerView>(R.id.recycle).adapter=adapter
        adapter?.notifyDataSetChanged()

        getRecipList()
    }

    fun getDetial(id:String){

    }

    /**
     * Results are appended without clearing medicineList, so each extra call adds the same rows
     * again.
     */
    fun getRecipList(){
        val mRxDialogLoading = RxDialog(this)
        mRxDialogLoading.setContentView(R.layout.dialog_loading)
        mRxDialogLoading.show()


        // The elvis branch also runs if the let block yields null, e.g. when chuFangDetials
        // returns null, so the dialog never stays open without a subscriber.
        ConstantViewMolde.getToken()?.let {
            IpUrl.getInstance()!!.chuFangDetials(it,
               id!!
            )?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<HoleResponse<PrescriptionModlex>> {
                    override fun onError(e: Throwable?) {
                        mRxDialogLoading.dismiss()
                    }

                    override fun onCompleted() {
                        mRxDialogLoading.dismiss()
                    }

                    override fun onNext(rsp: HoleResponse<PrescriptionModlex>?) {
                        // Only code 0 fills the screen; any other code just shows the server
                        // message as a toast.
                        if(rsp?.code == 0){
                            // The !! throws if data, bills or billDetails is null.
                            medicineList.addAll(rsp.data?.bills?.billDetails!!)
                            adapter?.notifyDataSetChanged()
                            // An empty or null bill time leaves the time view as the layout set
                            // it.
                            if(!TextUtils.isEmpty(rsp.data?.bills?.billtime)){
                                findViewById<TextView>(R.id.time).setText( rsp.data?.bills?.billtime)
                            }
                            if(rsp.data!!.diags == null){
                                findViewById<TextView>(R.id.zdType).setText("")
                                findViewById<TextView>(R.id.result).setText("")
                            }else{
                                // There is no else branch: any prdiagtype other than "", "1" or
                                // "2" leaves zdType unchanged.
                                when (rsp.data!!.diags!!.prdiagtype) {
                                    "" -> { findViewById<TextView>(R.id.zdType).setText("")
                                    }
                                    "1" -> { findViewById<TextView>(R.id.zdType).setText("西医诊断")
                                    }
                                    "2" -> { findViewById<TextView>(R.id.zdType).setText("中医诊断")
                                    }
                                }
                                // main diagnosis followed by the other diagnoses, joined with "、"
                                var content=rsp.data!!.diags!!.name ?: ""
                                if(!rsp.data!!.diags!!.others.isNullOrEmpty()){
                                    for (index in   rsp.data!!.diags!!.others!!.indices){
                                        // E.g. name "A" with others named "B" and "C" gives
                                        // "A、B、C"; a null other name is appended as the text
                                        // "null".
                                        content+="、"+rsp.data!!.diags!!.others!!.get(index).name
                                    }
                                }
                                findViewById<TextView>(R.id.result).setText(content)

                            }
                        }else{
                            rsp?.msg.let {
                                // A null message becomes an empty toast.
                                RxToast.normal(it ?: "")
                            }
                        }
                    }

                })
        } ?: mRxDialogLoading.dismiss() // no token: no request will dismiss it
    }
}
