/*
 * Lists the current user's follow-up visit records, showing each record's date and status text.
 * onCreate binds the adapter over list with an empty view and starts the refresh layout. The
 * refresh listener clears list and calls GetsuifangList, which appends the response data and
 * closes the refresh indicator on completion or error.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.PeopleModle

import kotlinx.android.synthetic.main.visitlist_act.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

public class VisitListAct : HoleBaseActivity() {

    /**
     * Shared by the adapter and the request. Only the refresh listener clears it.
     */
    private var list: ArrayList<GhModle> = ArrayList()
    private var PeopleTem: PeopleModle = PeopleModle();
    private var adapter: PeopleAdapter? = null
    private var kong: View? = null;
    /**
     * Sends the stored token with the current user's id as a string. Without a token nothing is
     * requested and the refresh is not finished here.
     */
    fun GetsuifangList() {
        ConstantViewMolde.token?.let {
            IpUrl.getInstance()!!.suifang(it, ConstantViewMolde.GetUser()?.id.toString()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(object : Observer<HoleResponse<ArrayList<GhModle>>> {
                    override fun onCompleted() {
                        medismart?.finishRefresh()
                    }

                    override fun onError(e: Throwable?) {
                        medismart?.finishRefresh()

                    }

                    override fun onNext(t: HoleResponse<ArrayList<GhModle>>?) {
                        // The response code is not checked: the data of any non-null response is
                        // appended, and that data must be non-null.
                        t?.let {
                            list.addAll(it.data!!)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                })
        }
    }
    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<GhModle>?) : BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: GhModle) {
            // Null date or status fields show as empty text.
            helper.getView<TextView>(R.id.time).text=item.sfrq ?: ""
            helper.getView<TextView>(R.id.content).text=item.ghztTxt ?: ""
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.visitlist_act)
        // The adapter shows this view whenever list has no rows, including before the first
        // response arrives.
        kong = View.inflate(this, R.layout.empty_view, null)

        var manager = LinearLayoutManager(this)
        medic_recycle.layoutManager = manager
        adapter = PeopleAdapter(R.layout.medicine_item, list)
        medic_recycle.adapter = adapter
        // The adapter is bound to the RecyclerView before the empty view is set, so that view can
        // be shown in the list.
        adapter?.bindToRecyclerView(medic_recycle)
        adapter?.emptyView = kong;
        adapter?.isUseEmpty(true)
        // The listener that does the fetch is registered just after this call, so the fetch itself
        // runs from that listener.
        medismart.autoRefresh()
        medismart.setOnRefreshListener {
            // The list is cleared before refetching because onNext appends with addAll; without
            // the clear, every pull-to-refresh would duplicate rows. The adapter is told at once,
            // so it shows no stale rows while the request is out or after it fails.
            list.clear()
            adapter?.notifyDataSetChanged()
            GetsuifangList()
        }

        arrow_back.setOnClickListener {
            finish()
        }
    }


}
