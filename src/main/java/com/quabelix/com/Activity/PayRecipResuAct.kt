/*
 * Shows the details of one paid bill, looked up by the id passed in the intent. onCreate reads the
 * id and status, attaches PeopleAdapter to the shared list, then calls getDetial. getDetial
 * fetches the bill over the network and fills the item list, the header fields, the delivery
 * section and the diagnosis line. The tuikuan button is shown only when the status is "1". Tapping
 * it calls TUIKUAN, which posts TuiFei for the same id and hides the button when the reply code is
 * 0. Both requests run on the io scheduler and deliver their results on the main thread.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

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
import kotlinx.android.synthetic.main.payresult_act.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PayRecipResuAct: HoleBaseActivity(){
    var type: String = "1"
    var id:String=""
    var status:String=""
    /**
     * The adapter is built on this same list object, so adding to it and then notifying the
     * adapter is what makes the items appear.
     */
    var list = ArrayList<PrescriptionModlex.BillDetail>()
    private var adapter: PeopleAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payresult_act)
        arrow_back.setOnClickListener{
            finish()
        }

        // Concatenating with "" turns a missing extra into the text "null", so id and status are
        // never Kotlin null.
        id=""+intent.getStringExtra("modle")
        status=""+intent.getStringExtra("status")
        val layoutManager = LinearLayoutManager(this)
        recycle.layoutManager = layoutManager
        adapter = PeopleAdapter(R.layout.pays_item,list)
        recycle.adapter = adapter
        // The list is still empty here. Rows only appear after getDetial appends them.
        adapter?.notifyDataSetChanged()

        getDetial(id)
        // Only the exact status "1" shows tuikuan. Both branches hide yituikuan.
        if (status.equals("1")){
            tuikuan.visibility=View.VISIBLE
            yituikuan.visibility=View.GONE
        }else{
            tuikuan.visibility=View.GONE
            yituikuan.visibility=View.GONE
        }
        tuikuan.setOnClickListener{
           TUIKUAN(id)
        }
    }

    /**
     * Shows a loading dialog and sends TuiFei with the stored token. Without a token, no request
     * is sent.
     */
    fun TUIKUAN(id:String){
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.ins.instance!!.TuiFei(it,id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<Any>> {
                    // The dialog is dismissed in both onCompleted and onError, so it closes
                    // whether the request succeeds or fails.
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<Any>?) {
                        RxToast.normal("${t?.msg}")
                        // Code 0 counts as success and hides both buttons. Any other code shows
                        // the message again.
                        if (t?.code==0){
                            tuikuan.visibility=View.GONE
                            yituikuan.visibility=View.GONE
                        }else{
                            RxToast.normal(t?.msg?:"")
                        }
                    }

                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                    }
                })
        }
    }


    /**
     * Fetches the bill details for id and fills the screen. It is called once, from onCreate.
     */
    fun getDetial(id:String){
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.ins.instance!!.recipDetials(it,id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<PrescriptionModlex>> {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<PrescriptionModlex>?) {
                        if (t!=null    &&  t?.code==0){
                            // The items are appended, not replaced. A null billDetails throws
                            // here.
                            list.addAll(t.data?.bills?.billDetails!!)
                            adapter?.notifyDataSetChanged()

                            docname.text=t.data?.bills?.docname
                            order_number.text=t.data?.bills?.merorderid?:""
                            time_date.text=t.data?.bills?.payedtime
                            depname.text=t.data?.bills?.regname
                            depo.text=t.data?.bills?.regname
                            // Builds the fee label, for example a fee of 25 gives "25元".
                            chuzhen.text=""+t.data?.bills?.fee+"元"
                            // A getway of "0" hides the delivery layout. Any other value,
                            // including null, shows it.
                            if (t.data?.bills?.getway=="0"){
                                types.text="自提"
                                kuaidi_dis_layout.visibility=View.GONE
                            }else{
                                types.text="快递"
                                kuaidi_dis_layout.visibility=View.VISIBLE
                                // When billexpress is null, the delivery fields keep their layout
                                // defaults.
                                t.data?.billexpress?.let {
                                    sendTo.text=it.takeuser
                                    fjr.text=it.senduser
                                    send_address.text=it.address
                                    send_phone.text=it.phone
                                    send_company.text=it.express
                                    send_number.text=it.expressnum
                                }
                            }
                             if(t.data?.diags==null){
                                zdtype.text=""
                                result.text=""
                              }else{
                                 // A prdiagtype other than "1", "2" or "" leaves zdtype unchanged.
                                 when (t.data?.diags?.prdiagtype) {
                                     "1" -> {
                                         zdtype.text="西医诊断"
                                     }
                                     "2" -> {
                                         zdtype.text="中医诊断"
                                     }
                                     "" -> {
                                         zdtype.text=""
                                     }
                                 }
                                 // main diagnosis followed by the other diagnoses
                                 var str=t.data?.diags?.name?:""
                                 // Example: a main name "A" with others "B" and "C" builds
                                 // "A、B、C". An entry with a null name adds the text "null".
                                 if (t.data?.others!=null &&  t.data?.others?.size!=0){
                                     for(i in 0..t.data?.others?.size!!-1){
                                           str+="、${t.data?.others?.get(i)?.name}"
                                      }
                                 }
                                 result.text=str
                              }

                        }else{
                            RxToast.normal(t?.msg?:"")
                        }
                    }

                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                    }
                })
        }
    }

    /**
     * Binds one bill item to the views of a pays_item row.
     */
    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<PrescriptionModlex.BillDetail>?) :
        BaseQuickAdapter<PrescriptionModlex.BillDetail, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: PrescriptionModlex.BillDetail) {
            helper.setText(R.id.yptext,item.name)
                .setText(R.id.ggtext,item.spec)
                .setText(R.id.dwtext,item.unit)
                .setText(R.id.yytext,item.freqname)
                .setText(R.id.djtext,item.price)
                .setText(R.id.sltext,item.unitcount)
                .setText(R.id.xjtext,item.totalprice)
                .setText(R.id.yftext,item.gytjname)
                .setText(R.id.yltext,item.percount)
                .setText(R.id.slanddwtext,(item.unitcount?:"")+(item.unit?:""))
        }
    }

}
