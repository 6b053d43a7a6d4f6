/*
 * Lists fee records requested with status "1" in a pull-to-refresh list, using the same request,
 * event filter and click routing as UnpaidFeesFragment but a different row layout. onCreateView
 * registers for EventBus, binds the adapter to the shared list and triggers a refresh. The refresh
 * listener empties the list and calls getUnpay, whose main-thread observer appends the results and
 * ends the refresh. Rows also show a status label that depends on their pay status.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.PayRecipResuAct
import com.quabelix.com.Activity.UnpayrecipAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageLeiXingEvent
import com.quabelix.com.modle.PrescriptionModle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UnpaidFeesYiZhiFuFragment : Fragment() {

    /**
     * The adapter keeps this exact instance, so results are added to it in place rather than
     * assigned as a new list.
     */
    var prescriptionList:ArrayList<PrescriptionModle> = ArrayList()
    private var rootview :View? = null
    private var smart: SmartRefreshLayout? = null
    var recpli_recycle: RecyclerView? = null
    var doctorAdapter: DoctorNewAdapter? = null
    var kong:View? = null
    /**
     * Sent as the status argument of each bill request; it is "1" here, where the other list uses
     * "0".
     */
    var status:String = "1"
    var messageLeixing:String = ""
    var kong1:View? =null


    fun getUnpay(string:String){
        val token = ConstantViewMolde.Companion.token
        if (token != null){
            IpUrl.ins.instance!!.GetUnpayBill(token,status,messageLeixing)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<PrescriptionModle>>>{
                        override fun onCompleted() {
                            smart?.finishRefresh()
                        }

                        // A failed request only ends the refresh animation; unlike a non-zero code
                        // in onNext, it shows no toast.
                        override fun onError(e: Throwable?) {
                            smart?.finishRefresh()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<PrescriptionModle>>?) {
                            // For example, code 0 with three records appends three rows; code 1 or
                            // null data leaves the list unchanged and toasts msg, or empty text
                            // when msg is null.
                            if (t?.data != null&&t?.code==0){
                                prescriptionList?.addAll(t.data!!)
                                doctorAdapter?.notifyDataSetChanged()
                            }else{
                                RxToast.normal(t?.msg ?:"")
                            }

                        }

                    })
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.unpaid_fees_fragment,null)
        // Registering here, before autoRefresh, delivers a stored sticky MessageLeiXingEvent
        // first, so the first request already carries its filter.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)

        }
        recpli_recycle = rootview!!.findViewById(R.id.recpli_recycle)
        kong = View.inflate(activity,R.layout.kong_view,null)
        val linearLayoutManager = LinearLayoutManager(activity)
        recpli_recycle!!.setLayoutManager((linearLayoutManager))
        smart = rootview!!.findViewById(R.id.smart)
        doctorAdapter = DoctorNewAdapter(R.layout.recopel_list_new_yizhifu_item,prescriptionList)
        doctorAdapter?.bindToRecyclerView(recpli_recycle)
        doctorAdapter?.setEmptyView(kong)
        recpli_recycle!!.setAdapter(doctorAdapter)
        doctorAdapter?.setOnItemClickListener { adapter, view, position ->
            var intent = Intent()
            // Routing follows each row's own pay status, not this list's status: "0" opens
            // UnpayrecipAct, and anything else opens PayRecipResuAct.
            if (prescriptionList[position]?.paystatus=="0"){
                    activity?.let { intent.setClass(it,UnpayrecipAct::class.java) }
                }else{
                    activity?.let { intent.setClass(it,PayRecipResuAct::class.java) }
                }
            intent?.putExtra("modle",prescriptionList[position]?.id)
            intent?.putExtra("status",prescriptionList[position]?.paystatus)
            startActivity(intent)
        }
        // Clearing before the request keeps pull-to-refresh from duplicating rows, since onNext
        // appends.
        smart?.setOnRefreshListener { layout ->
            prescriptionList?.clear()
            getUnpay(ConstantViewMolde.token?:"")
        }
        smart?.autoRefresh()
        return rootview
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Runs during register for a stored sticky event and again on later posts; each new value
     * applies only to the next refresh.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
        messageLeixing = event.messageLeiXing
    }

    override fun onResume() {
        super.onResume()
    }


    inner class DoctorNewAdapter(layoutResId: Int, data: ArrayList<PrescriptionModle>?) : BaseQuickAdapter<PrescriptionModle, BaseViewHolder>(layoutResId, data) {
        /**
         * Runs for each visible row, including recycled holders, so every view it touches must be
         * set for every item.
         */
        override fun convert(helper: BaseViewHolder, item: PrescriptionModle) {
            helper.setText(R.id.doctor_name,item.docname?:"")
                    .setText(R.id.doctor_introd,"就诊信息："+item.clinictime)
                    .setText(R.id.keshi_name,item.regname?:"")
            val imageView: ImageView = helper.getView<ImageView>(R.id.doctor_header)
            val status = helper.getView<TextView>(R.id.status)
            // the status label is shown only for pay status "2"
            if ((item.paystatus == "2")){
                // GONE must be set explicitly because a recycled holder may still show the label
                // from an earlier "2" row.
                status.visibility = View.VISIBLE
            }else{
                status.visibility = View.GONE
            }



        }

    }

}
