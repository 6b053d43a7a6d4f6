/*
 * Shows the signed-in user's name and patient number above a tabbed pager with three
 * ReportYanlisFragment pages for one-, three- and six-month periods, titled from titles. The
 * activity also holds paged report loading: GetReportList and getMore send the stored token with
 * numbers, page and a page size of 10, run the request on the io scheduler and handle results on
 * the main thread. Each page is appended to doctorList, doctorAdapter is told to redraw, and
 * load-more on report_smart is switched off once a page comes back short or empty. DoctorAdapter
 * turns each ReportResponse into a row showing sample type, collection time and barcode.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Fragment.ReportYanlisFragment
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.ReportResponse

import java.util.ArrayList

import kotlinx.android.synthetic.main.reportlistyan_acts.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReportYanlisActs : HoleBaseActivity() {
    /**
     * Every use goes through ?. so notifications are skipped while it is null.
     */
    var doctorAdapter: DoctorAdapter? = null
    var kong: View? = null
    var type: String? = null
    /**
     * Sent as the second request argument by both fetches, with page as the third.
     */
    var numbers = "1"
    var page = 1
    var titles = arrayListOf("一月", "三月", "半年")
    /**
     * Neither fetch clears this list, so each response is appended after what is already held.
     */
    var doctorList = arrayListOf<ReportResponse>()


    /**
     * Runs only with a non-null token; without one no request is made and the refresh indicator is
     * not finished here.
     */
    fun GetReportList() {

        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.getInstance()!!.getReportYanList(token, numbers, page, "10")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                        // Stops the refresh spinner and leaves the list as it was.
                        override fun onError(e: Throwable?) {
                            report_smart.finishRefresh()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                            if (t != null) {
                                if (t.data != null) {
                                    // Example: 7 items are appended, load-more is disabled and the
                                    // method returns; 10 items skip this branch and are appended
                                    // below with load-more left on.
                                    if (t.data!!.size > 0) {
                                        if (t.data!!.size < 10) {
                                            doctorList.addAll(t.data!!)
                                            doctorAdapter?.notifyDataSetChanged()
                                            report_smart.setEnableLoadMore(false)
                                            return
                                        }
                                    }
                                    // Reached only with an empty list or a full page of 10 or
                                    // more.
                                    if (t.data!!.size == 0) {
                                        report_smart.setEnableLoadMore(false)
                                    } else {
                                        doctorList.addAll(t.data!!)
                                        doctorAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }

                        // The observer ends with either onError or onCompleted, so the refresh
                        // indicator is finished on both paths.
                        override fun onCompleted() {
                            report_smart.finishRefresh()
                        }
                    })
        }

    }

    /**
     * Same flow as GetReportList but calls getReportList and finishes load-more rather than
     * refresh.
     */
    fun getMore() {
        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.getInstance()!!.getReportList(token, numbers, page, "10")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<ReportResponse>>> {
                        override fun onError(e: Throwable?) {
                            // Steps page back by one before ending the load-more indicator.
                            page -= 1
                            report_smart.finishLoadmore()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<ReportResponse>>?) {
                            if (t != null) {
                                if (t.data != null) {
                                    if (t.data!!.size > 0) {
                                        if (t.data!!.size < 10) {
                                            doctorList.addAll(t.data!!)
                                            doctorAdapter?.notifyDataSetChanged()
                                            report_smart.setEnableLoadMore(false)
                                            return
                                        }
                                    }
                                    if (t.data!!.size == 0) {
                                        report_smart.setEnableLoadMore(false)
                                    } else {
                                        doctorList.addAll(t.data!!)
                                        doctorAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }

                        }

                        override fun onCompleted() {
                            report_smart.finishLoadmore()
                        }
                    })
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reportlistyan_acts)

        arrow_back.setOnClickListener {
            finish()
        }
        // setTitle must come before the TabLayout is linked, because getPageTitle dereferences
        // listitle with !!.
        var inter = InterAdapter(supportFragmentManager)
        inter.setTitle(titles)
        viewpager.setAdapter(inter)
        // With three pages, a limit of 2 keeps every page alive while any one is shown.
        viewpager.setOffscreenPageLimit(2)
        inter.notifyDataSetChanged()
        tab.setupWithViewPager(viewpager)
        inter.notifyDataSetChanged()
        // All three callbacks are empty; page switching comes from setupWithViewPager.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {

            }

            override fun onTabSelected(p0: TabLayout.Tab?) {

            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {

            }
        })
        // GetUser() must not return null here or !! throws; a missing name or patient number shows
        // as empty text.
        username.setText(ConstantViewMolde.GetUser()!!.user?.name ?: "")
        number.setText(ConstantViewMolde.GetUser()!!.user?.patientno ?: "")
        // Read after the views are set up; null when the intent has no "type" extra.
        type = intent.getStringExtra("type")

    }

    /**
     * Builds its three fragments once, in the constructor, and hands back those same instances
     * from getItem.
     */
    class InterAdapter constructor(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        var listitle: List<String>? = null
        private val myFragment1: Fragment
        private val myFragment2: Fragment
        private val myFragment3: Fragment


        // Pages for one month, three months and half a year
        init {
            myFragment1 = ReportYanlisFragment("1")
            myFragment2 = ReportYanlisFragment("3")
            myFragment3 = ReportYanlisFragment("6")
        }


        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            super.destroyItem(container, position, `object`)
        }

        override fun getCount(): Int {
            // Fixed at 3 to match the three fragments and the three titles.
            return 3
        }

        /**
         * Positions 0 to 2 map to the one-, three- and six-month pages; any other position throws.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> return myFragment1
                1 -> return myFragment2
                2 -> return myFragment3
                else -> throw NullPointerException()
            }

        }

        override fun getItemPosition(`object`: Any): Int {
            return `object` as Int
        }

        override fun getPageTitle(position: Int): CharSequence? {

            // Index lines up with titles, so position 1 gives "三月".
            return listitle!!.get(position)
        }

        override fun instantiateItem(container: View, position: Int): Any {
            return super.instantiateItem(container, position)
        }


        fun setTitle(list: List<String>) {
            listitle = list
        }

    }

    /**
     * Inner class, so it can reach the activity's members.
     */
    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<ReportResponse>?) : BaseQuickAdapter<ReportResponse, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ReportResponse) {
            Log.e("=========", "${item.toString()}")
            // Null fields show as empty strings; the barcode goes to a view id taken from the
            // rxtools library's R class.
            helper.setText(R.id.diease, "${item?.sampletypename ?: ""}")
                    .setText(R.id.report_time, "${item?.collectdatetime ?: ""}")
                    .setText(com.vondear.rxtools.R.id.number, "${item?.barcode ?: ""}")
            Log.e("=========", "${helper.getView<TextView>(R.id.diease).text}")
        }


    }
}
