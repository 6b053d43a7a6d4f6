/*
 * Shows a two-level department list: top-level departments in a vertical list, each holding a
 * three-column grid of its sub-departments. A pull-to-refresh clears the shared list and calls
 * getZIXUN, which fetches the department tree, appends it to that list and notifies the outer
 * adapter. Each bound row builds a fresh inner adapter over that department's children. Tapping a
 * child opens NewsDetailAct with the child's id.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.MyGridItemDecoration
import com.quabelix.com.R
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import kotlinx.android.synthetic.main.departlist_act.*
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DepartmentListAct : HoleBaseActivity() {

    /**
     * Created in onCreate, so it stays null before then; getZIXUN reaches it only through a safe
     * call.
     */
    private var depart: DepartAdapter? = null


    var kong: View? = null


    /**
     * Handed to the outer adapter in onCreate. Refresh clears it and getZIXUN refills it, then
     * notifies the adapter.
     */
    var lists: ArrayList<DepartModle>? = arrayListOf()

    /**
     * The request runs on the IO scheduler, and results are delivered on the main thread because
     * the handlers touch views.
     */
    fun getZIXUN() {
        IpUrl.ins.instance!!.getDepartTree()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ArrayList<DepartModle>>> {
                // Both endings stop the refresh indicator, so a failed request does not leave it
                // spinning.
                override fun onError(e: Throwable?) {
                    smart.finishRefresh()
                }

                override fun onCompleted() {
                    smart.finishRefresh()
                }

                override fun onNext(t: HoleResponse<ArrayList<DepartModle>>?) {
                    // The response counts as success only when code is 0 and data is present. Any
                    // other response shows the server message, or an empty toast when msg is null.
                    if (
                        t?.data != null &&
                        t?.code == 0
                    ) {
                        lists?.addAll(t?.data!!)
                        depart?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(
                            t?.msg ?: ""
                        )
                    }
                }

            })
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.departlist_act)
        depart_list.layoutManager = LinearLayoutManager(this)
        arrow_back.setOnClickListener { finish() }
        search_layout.visibility = View.GONE


        // The adapter shows this view whenever lists has no items.
        kong = View.inflate(this, R.layout.kong_view, null)
        LayoutInflater.from(this).inflate(R.layout.empty, null, false)

        depart = DepartAdapter(R.layout.first_item, lists)

        depart?.bindToRecyclerView(depart_list)
        depart?.setEmptyView(kong)

        depart?.notifyDataSetChanged()

        // Starts the refresh indicator; the actual load runs from the refresh listener.
        smart.autoRefresh()

        // The list is cleared before fetching so each refresh replaces the rows instead of
        // appending duplicates.
        smart.setOnRefreshListener { lists?.clear();getZIXUN() }


    }


    inner class DepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?) :
        BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(holder: BaseViewHolder, item: DepartModle) {


            holder.setText(com.example.hms_library.R.id.name, item.depName ?: "")
                .addOnClickListener(R.id.top_layout)

            val up = holder.getView<ImageView>(R.id.up)
            val sonRecycle = holder.getView<RecyclerView>(R.id.sonRecycle)


            val manager = GridLayoutManager(this@DepartmentListAct, 3)
            val decoration = MyGridItemDecoration()
            // Rows are recycled, so this guard keeps a decoration from being added again on every
            // rebind.
            if (sonRecycle.itemDecorationCount == 0) {
                sonRecycle.addItemDecoration(decoration)
            }

            sonRecycle.layoutManager = manager


            // The children come from the list element at this row's adapter position, which is the
            // same department as item.
            val sonAdapter = SonDepartAdapter(R.layout.son_item, data.get(holder.adapterPosition).list, item.isExpand)

            sonRecycle.adapter = sonAdapter
            sonAdapter.notifyDataSetChanged()

            sonAdapter.setOnItemClickListener { adapter, view, position ->

                val intent = Intent(this@DepartmentListAct, NewsDetailAct::class.java)
                // Looks up the tapped child by row and grid position, and passes its id under the
                // key "id".
                intent.putExtra("id", data?.get(holder.adapterPosition)?.list?.get(position)?.id)
                startActivity(intent)

            }

        }
    }


    inner class SonDepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?, var boolean: Boolean? = null) :
        BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        /**
         * The count is just the number of children.
         */
        override fun getItemCount(): Int {


            return data.size
        }

        override fun convert(holder: BaseViewHolder, item: DepartModle) {
            holder.setText(com.example.hms_library.R.id.name, item.depName ?: "")
            // A null image URL is passed to Glide as an empty string.
            Glide.with(this@DepartmentListAct)
                .load(item.depImgUrl ?: "")
                .into(holder.getView<ImageView>(R.id.image))
        }
    }


}
