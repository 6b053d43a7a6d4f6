/*
 * Lists the user's fee bills in two RecyclerViews, one for unpaid bills (status "0") and one for
 * paid bills (status "1"), with a radio group choosing which one is shown. Every pull-to-refresh
 * clears both lists and calls getUnpay. This includes the automatic refresh in onResume and the
 * one on each tab switch. getUnpay fetches bills for the current status off the main thread and
 * appends them, on the main thread, to the list for that status. Tapping a row opens a detail
 * screen chosen by the row's pay status, and the header title comes from a sticky event read
 * during onCreate.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageLeiXingEvent
import com.quabelix.com.modle.PrescriptionModle
import com.vondear.rxtools.view.RxToast
import kotlinx.android.synthetic.main.recopel_act.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RecipelistAct : HoleBaseActivity() {
    /**
     * Adapters and lists come in pairs: doctorAdapter shows prescriptionList for status "0", and
     * doctorAdapter1 shows prescriptionList1 for status "1". Each adapter holds the same list
     * object it was given, so the lists are only changed in place and then notified.
     */
    var doctorAdapter: DoctorAdapter? = null
    var doctorAdapter1: DoctorAdapter? = null
    var prescriptionList = ArrayList<PrescriptionModle>()
    var prescriptionList1 = ArrayList<PrescriptionModle>()
    /**
     * Empty views shown when an adapter's list has no rows; each RecyclerView gets its own
     * inflated instance, since one View can have only one parent.
     */
    var kong: View? = null
    var kong1: View? = null
    /**
     * Status sent with the next request: "0" for unpaid, "1" for paid. It starts at "0", so the
     * first refresh fills prescriptionList.
     */
    var status = "0"
    /**
     * Filled by onMessageEvent: "0" gives the in-hospital payment title (院内就诊缴费), "1" gives the
     * internet payment title (互联网缴费), and any other value keeps the layout's own title.
     */
    var messageLeixing = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration comes before the title checks because EventBus hands a stored sticky
        // MessageLeiXingEvent to the subscriber during register. That way messageLeixing is
        // already set when the lines below read it.
        EventBus.getDefault().register(this)
        setContentView(R.layout.recopel_act)
        arrow_back.setOnClickListener {
            finish()
        }
        if(messageLeixing.equals("0")){
            titles.text = "院内就诊缴费"
        }
       if(messageLeixing.equals("1")){
           titles.text = "互联网缴费"
        }
        kong = View.inflate(this, R.layout.kong_view, null)
        var manager = LinearLayoutManager(this)
        recpli_recycle.layoutManager = manager
        doctorAdapter = DoctorAdapter(R.layout.recopel_list_item, prescriptionList)
        doctorAdapter?.bindToRecyclerView(recpli_recycle)
        doctorAdapter?.emptyView = kong
        recpli_recycle.adapter = doctorAdapter
        doctorAdapter?.notifyDataSetChanged()

        kong1 = View.inflate(this, R.layout.kong_view, null)
        var manager1 = LinearLayoutManager(this)
        recpli_recycle1.layoutManager = manager1
        doctorAdapter1 = DoctorAdapter(R.layout.recopel_list_item, prescriptionList1)
        doctorAdapter1?.bindToRecyclerView(recpli_recycle1)
        doctorAdapter1?.emptyView = kong1
        recpli_recycle1.adapter = doctorAdapter1
        doctorAdapter1?.notifyDataSetChanged()

        // A tab switch sets the status for the next request, shows only the matching list, empties
        // both lists and starts a refresh. The refresh listener then calls getUnpay with the new
        // status.
        radio.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.no_radio -> {
                    status = "0"
                    recpli_recycle.visibility = View.VISIBLE
                    recpli_recycle1.visibility = View.GONE
                    prescriptionList.clear()
                    prescriptionList1.clear()
                    smart.autoRefresh()
                }
                R.id.yes_radio -> {
                    status = "1"
                    recpli_recycle.visibility = View.GONE
                    recpli_recycle1.visibility = View.VISIBLE
                    prescriptionList.clear()
                    prescriptionList1.clear()
                    smart.autoRefresh()
                }
            }
            doctorAdapter?.notifyDataSetChanged()
            doctorAdapter1?.notifyDataSetChanged()

        }

        // Rows with paystatus "0" open UnpayrecipAct and any other value opens PayRecipResuAct.
        // Both receive the bill id as "modle" and its paystatus as "status". The position indexes
        // prescriptionList directly, so the list must match what the adapter shows.
        doctorAdapter?.setOnItemClickListener { adapter, view, position ->
            var intent = Intent()
            if(prescriptionList[position].paystatus.equals("0")){
                intent.setClass(this, UnpayrecipAct::class.java)
            }else{
                intent.setClass(this, PayRecipResuAct::class.java)
            }
            intent.putExtra("modle",prescriptionList[position].id)
            intent.putExtra("status",prescriptionList[position].paystatus)
            startActivity(intent)
        }

        // Same routing as the first list, reading from prescriptionList1.
        doctorAdapter1?.setOnItemClickListener { adapter, view, position ->
            var intent = Intent()
            if(prescriptionList1[position].paystatus.equals("0")){
                intent.setClass(this, UnpayrecipAct::class.java)
            }else{
                intent.setClass(this, PayRecipResuAct::class.java)
            }
            intent.putExtra("modle",prescriptionList1[position].id)
            intent.putExtra("status",prescriptionList1[position].paystatus)
            startActivity(intent)
        }

        // getUnpay appends to the lists, so they are cleared first to keep a refresh from
        // duplicating rows, and the adapters are told at once so no stale row is tapped.
        smart.setOnRefreshListener {
            prescriptionList.clear()
            prescriptionList1.clear()
            doctorAdapter?.notifyDataSetChanged()
            doctorAdapter1?.notifyDataSetChanged()
            this.getUnpay(ConstantViewMolde?.token ?: "")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a MessageLeiXingEvent posted before this screen exists is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
        messageLeixing = event.messageLeiXing
    }

    /**
     * Sends the token, the current status and "1"; with no token, no request is made.
     * finishRefresh runs on both completion and error, so the refresh indicator stops either way.
     * With code 0 and data present, rows are appended to the list for the sent status; otherwise
     * the server's msg is toasted, or an empty string if there is none.
     */
    fun getUnpay(string: String) {
        val token = ConstantViewMolde.token
        if (token != null) {
            // The tab that sent the request gets its rows, even if the user has switched since.
            val sent = status
            IpUrl.ins.instance!!.GetUnpayBill(token, sent, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<PrescriptionModle>>> {
                        override fun onCompleted() {
                            smart.finishRefresh()
                        }

                        override fun onError(e: Throwable?) {
                            smart.finishRefresh()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<PrescriptionModle>>?) {
                            if (t?.data != null && t?.code == 0) {
                                if (sent.equals("0")) {
                                    prescriptionList.addAll(t.data!!)
                                    doctorAdapter?.notifyDataSetChanged()
                                }

                                if (sent.equals("1")) {
                                    prescriptionList1.addAll(t.data!!)
                                    doctorAdapter1?.notifyDataSetChanged()
                                }
                            } else {
                                RxToast.normal(t?.msg ?: "")
                            }
                        }

                    })
        }
    }



    /**
     * Reloads every time the screen returns to the foreground, for example after a detail screen
     * closes.
     */
    override fun onResume() {
        super.onResume()
        smart.autoRefresh()
    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<PrescriptionModle>?) :
            BaseQuickAdapter<PrescriptionModle, BaseViewHolder>(layoutResId, data) {

        /**
         * Each paystatus branch sets both the selected flag and the label, because rows are
         * recycled and values from an earlier row must not carry over. "0" is unselected 待支付
         * (awaiting payment), "1" is selected 已支付 (paid) and "3" is selected 已发货 (shipped). Any
         * other value, such as "2", is unselected 已退费 (refunded).
         */
        override fun convert(helper: BaseViewHolder, item: PrescriptionModle) {

            // Missing doctor name, clinic time or reg name fields show as empty text.
            helper.setText(R.id.docname, item.docname ?: "")
                    .setText(R.id.doctor_introd, item.clinictime ?: "")
                    .setText(R.id.girl_boy_total, item.regname ?: "")
            var status = helper.getView<TextView>(R.id.status)
            var imageView = helper.getView<ImageView>(R.id.doctor_header)
            if (item.paystatus.equals("0")) {
                status.setSelected(false)
                status.setText("待支付")
            } else if (item.paystatus.equals("1")) {
                status.setSelected(true)
                status.setText("已支付")
            }else if (item.paystatus.equals("3")) {
                status.setSelected(true)
                status.setText("已发货")
            }else{
                status.setSelected(false)
                status.setText("已退费")
            }
        }

    }


}
