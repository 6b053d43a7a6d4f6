/*
 * Lists evaluations fetched from the server for the id passed in the intent, one row per
 * EvalueModle, each with a row of hearts sized by its score. Pulling to refresh clears doctorList
 * and calls getValue, which requests the data on an IO thread and appends the result on the main
 * thread. doctorList is shared: the outer DoctorAdapter binds it, the refresh listener empties it,
 * and onNext fills it. Each row builds its own DoctorAdapters, whose item count is that row's
 * score.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.MyGridItemDecorations
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.EvalueModle
import com.quabelix.com.modle.HoleResponse
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EvalueListAct : HoleBaseActivity() {
    private var adapter: DoctorAdapter? = null
    /**
     * Backing list for adapter. It is cleared before each fetch and appended to on each response.
     */
    private var doctorList = ArrayList<EvalueModle>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluelist_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()

            }
        })
        // Stored for getValue, which sends it as the request parameter.
        id=intent.getStringExtra("id")
        var manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.elec_recycle).layoutManager = manager
        adapter = DoctorAdapter(R.layout.doctordetail_item, doctorList)
        findViewById<RecyclerView>(R.id.elec_recycle).adapter = adapter
        adapter?.notifyDataSetChanged()

        findViewById<SmartRefreshLayout>(R.id.smart).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            // Cleared first so that a refresh replaces the rows instead of appending to them; the
            // adapter is told at once so no stale row is bound.
            doctorList.clear()
            adapter?.notifyDataSetChanged()
            getValue()
        }
    }

    /**
     * Set from the intent in onCreate and read by getValue.
     */
    private var id: String? = null
    inner  class DoctorAdapter(layoutResId: Int,  data: ArrayList<EvalueModle>?) :
        BaseQuickAdapter<EvalueModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: EvalueModle) {
            helper.setText(R.id.doctor_name,item.resName?:"")
                .setText(R.id.doctor_introd,item.comments?:"")
                .setText(R.id.time,item.evaluationTime?:"")
          // The score becomes the column count, so all hearts sit in a single row. score must be
          // non-null, and GridLayoutManager rejects a span count below 1. For a score of 4, four
          // columns hold four hearts.
          var  manager= GridLayoutManager(this@EvalueListAct,item.score!!,GridLayoutManager.VERTICAL,true,)
            var reycle=helper.getView(R.id.heart) as RecyclerView
            val decorations = MyGridItemDecorations()
            reycle.layoutManager = manager
            // One entry per heart, so the adapter's data covers every position it counts.
            val  adapter= DoctorAdapters(R.layout.image_item, ArrayList(List(item.score!!) { it }),item.score)
            // A recycled row keeps its decoration, so it is added only once.
            if (reycle.itemDecorationCount == 0) reycle.addItemDecoration(decorations)
            reycle.adapter = adapter
            adapter.notifyDataSetChanged()
        }

    }
    /**
     * Fetches evaluations for id and appends them to doctorList. With no token it returns without
     * sending a request.
     */
    fun getValue() {
        val token = ConstantViewMolde.token
        if (null == token) {
            return
        } else {
                // The request runs on an IO thread and its callbacks run on the main thread, where
                // the views and adapter can be touched.
                IpUrl.ins.instance!!.GetValue(token, "" + id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object :Observer<HoleResponse<ArrayList<EvalueModle>>>{
                        // Completion and error both end the refresh animation, so the indicator
                        // stops whichever way the request ends.
                        override fun onCompleted() {
                            findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()

                        }

                        override fun onError(e: Throwable?) {
                            findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()

                        }

                        override fun onNext(t: HoleResponse<ArrayList<EvalueModle>>) {
                            // Appends rather than replaces, relying on the refresh listener to
                            // clear the list beforehand. data must be non-null because of the !!.
                            doctorList.addAll(t.data!!)
                            adapter?.notifyDataSetChanged()

                        }


                    })
            }


    }
    /**
     * Backs the heart row of one evaluation. data only supplies the positions, and count decides
     * how many items are shown.
     */
    inner  class DoctorAdapters(layoutResId: Int, data: ArrayList<Int>?, count: Int?=null) :
        BaseQuickAdapter<Int, BaseViewHolder>(layoutResId, data) {
        var count: Int? = null
        init {
            this.count = count
        }

        // one item per point of the score, as many as the data list holds
        override fun getItemCount(): Int {
            // Returns the count passed to the constructor, not the data size. count must be
            // non-null here because of the !!.
            return count!!
        }

        /**
         * Binds nothing, so each heart is the image_item layout exactly as inflated.
         */
        override fun convert(helper: BaseViewHolder, item: Int) {

        }
    }


}
