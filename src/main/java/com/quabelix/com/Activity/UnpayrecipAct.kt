/*
 * Shows the details of one unpaid prescription. onCreate reads the id from the "modle" extra,
 * attaches PeopleAdapter over the shared medicineList, and then calls getDetial. getDetial fetches
 * the bill with the stored token, appends its lines to medicineList and fills the doctor,
 * department, fee and diagnosis views. The pay button shows a notice that insurance settlement is
 * not supported; on confirm it opens PayRecipAct with the same id.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.PrescriptionModle
import com.quabelix.com.modle.PrescriptionModlex
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSure

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.unpayreci_act.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UnpayrecipAct : HoleBaseActivity() {
    var id: String? = null
    /**
     * The adapter is built over this list by reference, so getDetial must add to this same
     * instance for rows to appear.
     */
    var medicineList: ArrayList<PrescriptionModlex.BillDetail> = ArrayList()
    var adapter: PeopleAdapter? = null
    private var kong: ArrayList<PrescriptionModle.Bills> = ArrayList()
    /**
     * Shows a loading dialog, runs the request on an IO thread and handles the result on the main
     * thread, dismissing the dialog on completion or error. Without a token no request is made.
     */
    fun getDetial(id: String) {
        var dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.getInstance()!!.recipDetials(it, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<PrescriptionModlex>> {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        dialog.dismiss()

                    }

                    override fun onNext(t: HoleResponse<PrescriptionModlex>?) {
                        // A code of 0 means success; any other code shows the server's msg as a
                        // toast, or empty text when msg is null.
                        if (t?.code==0){
                            // Rows are appended to whatever medicineList already holds, then the
                            // adapter is told so it redraws from that list.
                            medicineList.addAll(t.data?.bills?.billDetails!!)
                            adapter?.notifyDataSetChanged()
                            docname.text= t.data?.bills?.docname
                            depname.text= t.data?.bills?.regname
                            depo.text= t.data?.bills?.regname
                            price.text= "${t.data?.bills?.fee}元"
                            if (t.data!!.diags ==null){
                                zdType.text = ""
                                result.text = ""
                            }else {
                                // "1" labels a Western medicine diagnosis and "2" a Chinese
                                // medicine one; any other value, null included, leaves zdType as
                                // it was.
                                when (t.data!!.diags?.prdiagtype) {
                                    "" -> zdType.text = ""
                                    "1" -> zdType.text = "西医诊断"
                                    "2" -> zdType.text = "中医诊断"
                                }
                                // Starts from the main diagnosis name and appends each name in
                                // others after "、": name "A" with others "B" and "C" gives
                                // "A、B、C". A null name starts from "".
                                var diagname = t.data?.diags?.name ?: ""
                                //循环数组形成中间用、隔开的字符串
                                if (t.data?.others != null && t.data?.others?.size != 0) {
                                    for (s in 0..t.data?.others?.size!! - 1) {
                                        diagname = diagname + "、" + t.data?.others!![s].name
                                    }
                                }
                                result.text = diagname
                            }

                        }else{
                            RxToast.normal(t?.msg ?: "")
                        }
                    }
                })
        }
    }

    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<PrescriptionModlex.BillDetail>?) : BaseQuickAdapter<PrescriptionModlex.BillDetail, BaseViewHolder>(layoutResId, data) {

        /**
         * Fills one medicine row; slanddwtext joins unitcount and unit with no space, so "2" and
         * "box" read "2box", and a null part adds nothing.
         */
        override fun convert(helper: BaseViewHolder, item: PrescriptionModlex.BillDetail) {
            helper.setText(R.id.yptext, item.name)
                .setText(R.id.ggtext, item.spec)
                .setText(R.id.dwtext, item.unit)
                .setText(R.id.yytext, item.freqname)
                .setText(R.id.djtext, item.price)
                .setText(R.id.sltext, item.unitcount)
                .setText(R.id.xjtext, item.totalprice)
                .setText(R.id.yftext, item.gytjname)
                .setText(R.id.yltext, item.percount)
                .setText(R.id.slanddwtext, "${item.unitcount ?: ""}${item.unit ?: ""}")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unpayreci_act)
        arrow_back.setOnClickListener {
            finish()
        }

        // The caller must pass the prescription id as the "modle" string extra, because getDetial
        // below needs it non-null.
        id = intent.getStringExtra("modle")
        // throttleFirst keeps only the first tap in each 1500 ms window, so quick repeated taps
        // open a single dialog.
        data.clicks().throttleFirst(
            1500, TimeUnit
                .MILLISECONDS
        )
            .subscribe {
                var doneDialog = RxDialogSure(this)
                doneDialog.setTitle("提示")
                doneDialog.setContent("暂不支持医保结算")
                doneDialog.show()
                // Navigation happens only after the user confirms, and the id is forwarded under
                // the same "modle" key.
                doneDialog.setSureListener {
                    doneDialog.dismiss()
                    val intent = Intent(this, PayRecipAct::class.java)
                    intent.putExtra("modle", id)
                    startActivity(intent)
                }
            }
        var manager = LinearLayoutManager(this)
        recycle.layoutManager = manager
        // The adapter is attached before getDetial runs, so the notifyDataSetChanged call in
        // onNext reaches a bound list.
        adapter = PeopleAdapter(R.layout.unpay_item, medicineList)
        recycle.adapter = adapter

        adapter?.notifyDataSetChanged()
        getDetial(id!!)
    }
}
