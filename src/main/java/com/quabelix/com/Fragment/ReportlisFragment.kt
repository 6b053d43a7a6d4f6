/*
 * Shows one period's reports as a paged, pull-to-refresh list and opens a detail screen when a row
 * is tapped. onCreateView hands the shared doctorList to the adapter and starts an automatic
 * refresh. A refresh resets page to 1, clears the list and calls GetReportList. A load-more raises
 * page and calls getMore. Both request ten items with the stored token, append the results to
 * doctorList and notify the adapter on the main thread, and a page shorter than ten switches
 * load-more off.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.ReportChaAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ReportResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportlisFragment() : Fragment() {
    // The period goes into the arguments, which Android hands back when it re-creates the fragment.
    constructor(numbers: String) : this() { arguments = Bundle().apply { putString("numbers", numbers) } }
    /**
     * Only the secondary constructor stores this key, so a fragment built with the no-argument
     * constructor throws here on first use.
     */
    private val numbers: String get() = requireArguments().getString("numbers")!!

    private var rootview: View? = null
    private var report_smart: SmartRefreshLayout? = null
    var report_recycle: RecyclerView? = null
    var kong: View? = null
    var doctorAdapter: DoctorAdapter? = null
    var type: String? = null
    var userId = ""
    /**
     * Page numbers start at 1. Load-more raises page before it requests, and getMore's onError
     * lowers it again, so the next attempt asks for the same page.
     */
    var page = 1// 页码
    /**
     * The adapter keeps this same list object, so addAll or clear on it followed by
     * notifyDataSetChanged is what changes the rows on screen.
     */
    var  doctorList:ArrayList<ReportResponse> = ArrayList()



    fun  GetReportList() {
        // When the token is null, no request is sent and no callback runs.
        ConstantViewMolde.token?.let {
           IpUrl.ins.instance!!.getReportList(it,numbers, page, "10")
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                        override fun onCompleted() {
                            // The refresh finishes as successful even when onNext has only shown
                            // an error toast.
                            report_smart?.finishRefresh(true)
                        }

                        override fun onError(e: Throwable?) {
                            report_smart?.finishRefresh(false)
                        }

                        override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                            // A null body or a nonzero code shows the server message, or an empty
                            // toast if it has none, and leaves the list as it was.
                            if (t?.data == null || t.code != 0) {
                                RxToast.normal(if (t?.msg != null) t.msg!! else "")
                            } else {
                                // For example, 7 items are appended and load-more is switched off,
                                // while exactly 10 items skip both checks and are appended with
                                // load-more left on.
                                if (t.data!!.size > 0 && t.data!!.size < 10) {
                                    doctorList.addAll(t.data!!)
                                    doctorAdapter?.notifyDataSetChanged()
                                    report_smart?.setNoMoreData(true)
                                    return
                                }
                                if (t.data!!.size == 0) {
                                    report_smart?.setNoMoreData(true)
                                    return
                                }
                                // 添加到设置适配器里面
                                doctorList.addAll(t.data!!)
                                doctorAdapter?.notifyDataSetChanged()

                            }
                        }

                    })
        }
    }
    fun getMore(){
       ConstantViewMolde.token?.let {
           IpUrl.ins.instance!!.getReportList(it,numbers, page, "10")
                   .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                   .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                   .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                       override fun onCompleted() {
                           report_smart?.finishLoadmore(true)
                       }

                       override fun onError(e: Throwable?) {
                           // Undoes the page++ from the load-more listener, so the failed page is
                           // not skipped.
                           page--
                           report_smart?.finishLoadmore(false)
                       }

                       override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                           // A null response adds nothing, and onCompleted still ends the
                           // load-more.
                           if (t != null) {
                               if (t.data == null || t.data!!.isEmpty()) {
                                   report_smart?.setNoMoreData(true)
                               } else {
                                   doctorList.addAll(t.data!!)
                                   doctorAdapter?.notifyDataSetChanged()
                                   // For example, a third page of 4 items is shown and then marks
                                   // the end, while a full 10 keeps load-more available.
                                   if (t.data!!.size < 10) {
                                       report_smart?.setNoMoreData(true)
                                   }
                               }
                           }
                       }

                   })
       }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.reportlistyan_tab_view, null)
       report_smart = rootview!!.findViewById(R.id.report_smart)
        report_recycle = rootview!!.findViewById(R.id.report_recycle)

        kong = View.inflate(activity, R.layout.empty_view, null)
        val layoutManager = LinearLayoutManager(activity)
        report_recycle?.layoutManager = layoutManager
        doctorAdapter = DoctorAdapter(R.layout.reportlist_items, doctorList)
        // bindToRecyclerView ties the adapter to the RecyclerView, and setEmptyView then shows
        // kong while doctorList holds no items.
        doctorAdapter?.bindToRecyclerView(report_recycle)
        doctorAdapter?.setEmptyView(kong)
        report_recycle?.adapter = doctorAdapter
        doctorAdapter?.notifyDataSetChanged()


        // The position indexes doctorList directly. This lines up with the adapter rows because
        // both use the same list and no header is added.
        doctorAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ReportChaAct::class.java)
            intent.putExtra("type",doctorList[position].type )
            intent.putExtra("id", doctorList[position].reportid)
            intent.putExtra("itname", doctorList[position].itemname)
            startActivity(intent)
        }

        report_smart?.autoRefresh()
        //智能刷新控件初始化
        report_smart?.setOnRefreshListener { refreshLayout ->
            page = 1
            // Turns load-more back on after an earlier short page switched it off. The list is
            // cleared first so that page 1 is not appended after the old rows.
            report_smart?.setNoMoreData(false)
            doctorList.clear()
            doctorAdapter?.notifyDataSetChanged()
            GetReportList()
        }
        report_smart?.setOnLoadmoreListener { refreshLayout ->
            page++
            getMore()
        }

        return rootview
    }
    /**
     * Fills one reportlist_items row per ReportResponse. A missing field is shown as the literal
     * text "null".
     */
    inner class DoctorAdapter(layoutResId: Int,data: ArrayList<ReportResponse>?) : BaseQuickAdapter<ReportResponse, BaseViewHolder>(layoutResId,data) {
        public override fun convert(helper: BaseViewHolder, item: ReportResponse) {
            Log.e("=========",item.toString())
            helper.setText(R.id.diease, if (item.itemname!=null) item.itemname else "null")
                    .setText(R.id.report_time, if (item.stime!=null) item.stime else "null")
                    .setText(com.vondear.rxtools.R.id.number, if (item.reportid!=null) item.reportid else "null")

            Log.e("=========",helper.getView<TextView>(R.id.diease).text.toString())
        }
    }
}
