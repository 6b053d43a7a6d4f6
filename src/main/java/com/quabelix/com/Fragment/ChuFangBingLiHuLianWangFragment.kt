/*
 * Shows a pull-to-refresh list of past bills fetched from the server's GetHisBills call with the
 * type argument "1". Each row gives the registration name, the bill time, a joined diagnosis text
 * and a diagnosis-type label. Creating the view builds the adapter over prescriptionList and calls
 * autoRefresh, which runs the refresh listener; that listener empties the list and calls
 * getPrescriptions. The response arrives on the main thread, is appended to the same list and
 * drawn through notifyDataSetChanged, and the refresh spinner stops when the stream ends. Tapping
 * a row opens DiagonsisDetialActs with that row's id.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.DiagonsisDetialActs
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.LiShiChuFangData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChuFangBingLiHuLianWangFragment : Fragment() {
    private var rootview: View? = null

    var recpli_recycle: RecyclerView? = null

    var doctorAdapter: ChuFangBingLiAdapter? = null
    var kong: View? = null

    private var smart: SmartRefreshLayout? = null

    /**
     * The adapter wraps this very list, so clear and addAll here change the rows once
     * notifyDataSetChanged runs, and click positions index it directly.
     */
    var prescriptionList = ArrayList<LiShiChuFangData>()

    inner class ChuFangBingLiAdapter(layoutResId: Int, data: ArrayList<LiShiChuFangData>?) : BaseQuickAdapter<LiShiChuFangData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: LiShiChuFangData) {

            // Main diagnosis followed by the other diagnoses, joined with "、"
            var disCribe = ""
            // With a main name "A" and others "B" and "C", the loop yields "A、B、C"; when diags is
            // null the text stays empty.
            disCribe = item.diags?.name?:""
            if (item.diags?.others != null&&item.diags?.others?.size!=0){
                for (i in 0..item.diags!!.others!!.size-1){
                    var other = item.diags!!.others!![i]
                    disCribe+="、"+other.name
                }
            }
            helper.setText(R.id.doctor_name,item.regname?:"")
                    .setText(R.id.time,item.billtime?:"")
                    .setText(R.id.diagonsis,disCribe)
            var  typeText = helper.getView<TextView>(R.id.dm)
            // Rows are recycled, so the else branch must blank the label or a previous row's type
            // would stay visible; a prdiagtype of 1 shows the Western-medicine label and 2 shows
            // the Chinese-medicine one.
            if (item.diags!=null && item.diags!!.prdiagtype==1){
                typeText.text = "西医诊断"
            }else if (item.diags!=null && item.diags!!.prdiagtype==2){
                typeText.text = "中医诊断"
            }else{
                typeText.text = ""
            }
        }
    }

    /**
     * The token argument is not read: the request fetches getToken() again and is not sent at all
     * when that returns null.
     */
    fun getPrescriptions(token: String) {
        ConstantViewMolde.getToken()?.let {
            IpUrl.ins.instance!!.GetHisBills(it, "1")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<LiShiChuFangData>>> {
                        override fun onError(e: Throwable?) {
                            smart?.finishRefresh()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<LiShiChuFangData>>?) {
                            if (t == null) return
                            // A non-zero code or missing data shows the server's msg as a toast
                            // and leaves the list as it is.
                            if (t.data == null || t.code != 0) {
                                RxToast.normal(t.msg ?: "")
                            } else {
                                prescriptionList.addAll(t.data!!)
                                doctorAdapter?.notifyDataSetChanged()
                            }
                        }

                        // RxJava ends a stream with either onError or onCompleted, so stopping the
                        // spinner in both covers success and failure.
                        override fun onCompleted() {
                            smart?.finishRefresh()
                        }

                    })
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.unpaid_fees_fragment, null)
        recpli_recycle = rootview!!.findViewById(R.id.recpli_recycle)
        kong = View.inflate(activity, R.layout.kong_view, null)
        val layoutManager = LinearLayoutManager(activity)
        recpli_recycle!!.setLayoutManager(layoutManager)
        smart = rootview!!.findViewById(R.id.smart)
        smart?.setEnableLoadMore(false)
        doctorAdapter = ChuFangBingLiAdapter(R.layout.chu_fang_bing_list_item, prescriptionList)
        doctorAdapter?.bindToRecyclerView(recpli_recycle)
        doctorAdapter?.setEmptyView(kong)
        recpli_recycle!!.setAdapter(doctorAdapter)
        doctorAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val intent=Intent(activity,DiagonsisDetialActs::class.java)
            intent.putExtra("id",prescriptionList[position].id)
            startActivity(intent)


        }

        smart?.setOnRefreshListener {
            // The list is emptied first because onNext appends, so a refresh replaces the rows
            // instead of adding duplicates.
            prescriptionList.clear()
            doctorAdapter?.notifyDataSetChanged()
            var token = ConstantViewMolde.getToken() ?: ""
            getPrescriptions(token)
        }
        // Starts the refresh animation, which fires the listener above and so performs the initial
        // load.
        smart?.autoRefresh()
        return rootview
    }

    override fun onResume() {
        super.onResume()
    }

}
