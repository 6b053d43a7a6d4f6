/*
 * Shows a paged list of reports for the period passed in the fragment arguments, inside a
 * pull-to-refresh and load-more layout. Pulling down resets `page` to 1, clears `doctorList` and
 * calls GetReportList. Loading more raises `page` and calls getMore. Both request pages of 10 for
 * the same token and period and append results to `doctorList`, which backs DoctorAdapter. A short
 * or empty page turns off further loading, and tapping a row opens ReportYanAct with that item's
 * pdfpath.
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
import com.quabelix.com.Activity.ReportYanAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ReportResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.vondear.rxtools.view.RxToast

import java.util.ArrayList

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportYanlisFragment() : Fragment() {
    // The period goes into the arguments, which Android hands back when it re-creates the fragment.
    constructor(numbers: String) : this() { arguments = Bundle().apply { putString("numbers", numbers) } }
    /**
     * Read from the arguments on each access. It throws if the fragment was built without the
     * String constructor or the key holds no value.
     */
    private val numbers: String get() = requireArguments().getString("numbers")!!
    private var rootview: View? = null
    private var report_smart: SmartRefreshLayout? = null
    var report_recycle: RecyclerView? = null
    var kong: View? = null
    var doctorAdapter: DoctorAdapter? = null
    var type: String? = null
    var userId: String = ""
    /**
     * One-based page index sent to the server. A refresh sets it back to 1, load-more raises it
     * before the request, and getMore's onError lowers it again.
     */
    var page = 1
    /**
     * Both loaders append to this list, and each change is followed by notifyDataSetChanged on the
     * adapter that was given it.
     */
    var doctorList: ArrayList<ReportResponse> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.reportlistyan_tab_view, null)
        report_smart = rootview!!.findViewById<SmartRefreshLayout>(R.id.report_smart)
        report_recycle = rootview!!.findViewById<RecyclerView>(R.id.report_recycle)

        kong = View.inflate(activity, R.layout.empty_view, null)//设置空数据界面

        val linearLayoutManager = LinearLayoutManager(activity)
        report_recycle?.layoutManager = linearLayoutManager
        doctorAdapter = DoctorAdapter(R.layout.reportlist_items, doctorList)
        doctorAdapter?.bindToRecyclerView(report_recycle)
        doctorAdapter?.setEmptyView(kong)
        report_recycle?.adapter = doctorAdapter
        doctorAdapter?.notifyDataSetChanged()
        // The position indexes `doctorList` directly. An item without a pdfpath starts the
        // activity with an empty url.
        doctorAdapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(activity, ReportYanAct::class.java)
            intent.putExtra("url", doctorList.get(position).pdfpath ?: "")
            startActivity(intent)
        }




        report_smart?.autoRefresh()

        // Clearing the list and resetting paging before the request makes the first page replace
        // the old rows rather than append to them.
        report_smart?.setOnRefreshListener { refreshlayout: RefreshLayout ->
            page = 1
            report_smart?.setNoMoreData(false)//恢复没有更多数据的原始状态
            doctorList.clear()
            doctorAdapter?.notifyDataSetChanged()
            GetReportList()
        }


        // The page is raised before the request, so getMore asks for the next page. If the request
        // fails, the step is undone so a retry asks for the same page.
        report_smart?.setOnLoadmoreListener {
            page++
            getMore()

        }


        return rootview
    }


    /**
     * Requests the page held in `page` and ends the refresh animation, with success or failure. It
     * sends nothing while the token is null.
     */
    fun GetReportList() {
        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.ins.instance!!
                .getReportYanList(token, numbers, page, "10")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                    override fun onCompleted() {
                        report_smart?.finishRefresh(true)
                    }

                    override fun onError(e: Throwable?) {
                        report_smart?.finishRefresh(false)
                    }

                    override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                        // A missing body, missing code or non-zero code shows the server message
                        // as a toast and leaves the list unchanged.
                        if (t?.data == null || t.code == null || t?.code != 0) {
                            RxToast.normal(t?.msg ?: "")
                            return
                        }
                        // For example, 7 items are appended and the no-more-data flag is set,
                        // since fewer than the page size of 10 marks the last page. Exactly 10
                        // items falls through to the plain append below, so a later empty page is
                        // what sets the flag.
                        if (t?.data?.size!! > 0 && t?.data?.size!! < 10) {
                            doctorList.addAll(t?.data!!)
                            doctorAdapter?.notifyDataSetChanged()
                            report_smart?.setNoMoreData(true);//true 设置变成下一页没有更多数据
                            return
                        }
                        if (t?.data?.size == 0) {
                            report_smart?.setNoMoreData(true)//true 设置变成下一页没有更多数据
                            return
                        }
                        doctorList.addAll(t?.data!!)
                        doctorAdapter?.notifyDataSetChanged()

                    }
                })
        }
    }

    /**
     * Same request and result handling as GetReportList, but it ends the load-more animation
     * instead of the refresh one.
     */
    fun getMore() {
        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.ins.instance!!
                .getReportYanList(token, numbers, page, "10")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                    override fun onCompleted() {
                        report_smart?.finishLoadmore(true);
                    }

                    override fun onError(e: Throwable?) {
                        // Undoes the increment from the load-more listener so the failed page is
                        // not skipped.
                        page--
                        report_smart?.finishLoadmore(false);
                    }

                    override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                        if (t?.data == null || t.code == null || t?.code != 0) {
                            RxToast.normal(t?.msg ?: "")
                            return
                        }
                        if (t?.data?.size!! > 0 && t?.data?.size!! < 10) {
                            doctorList.addAll(t?.data!!)
                            doctorAdapter?.notifyDataSetChanged()
                            report_smart?.setNoMoreData(true);//true 设置变成下一页没有更多数据
                            return
                        }
                        if (t?.data?.size == 0) {
                            report_smart?.setNoMoreData(true)//true 设置变成下一页没有更多数据
                            return
                        }
                        doctorList.addAll(t?.data!!)
                        doctorAdapter?.notifyDataSetChanged()

                    }
                })
        }
    }


    /**
     * Inner adapter that fills three text views of reportlist_items from each ReportResponse, with
     * empty text for null fields.
     */
    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<ReportResponse>?) : BaseQuickAdapter<ReportResponse, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: ReportResponse) {
            // Logs every bound item at error level, along with the text written to the first view.
            Log.e("=========", item.toString())
            helper.apply {
                this.setText(R.id.diease, item.sampletypename ?: "")
                this.setText(R.id.report_time, item.collectdatetime ?: "")
                    .setText(com.vondear.rxtools.R.id.number, item.barcode ?: "")
                Log.e("=========", helper.getView<TextView>(R.id.diease).text.toString())
            }
        }
    }
}
