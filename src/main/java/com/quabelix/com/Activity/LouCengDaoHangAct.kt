/*
 * Lists items from the getLouCengDaoHangList request in a RecyclerView inside a pull-to-refresh
 * layout, and shows kong_view while the list is empty. The adapter holds the same arrayList
 * instance, so a refresh clears it and notifies, and then getZIXUN appends the response and
 * notifies again. The request runs on the io scheduler and its results arrive on the main thread,
 * where the refresh animation stops on completion or on error. Load-more is switched off, so each
 * refresh replaces the whole list.
 */
package com.quabelix.com.Activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.adapter.LouCengDaoHangOneAdapter
import com.quabelix.com.modle.LouCengDaoHangData
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import java.util.concurrent.TimeUnit
import rx.Observer
import rx.schedulers.Schedulers
import rx.android.schedulers.AndroidSchedulers

class LouCengDaoHangAct : HoleBaseActivity() {
    /**
     * The adapter is built on this exact instance, so the list must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    var arrayList:MutableList<LouCengDaoHangData.DataDTO> = arrayListOf()
    private var adapter:LouCengDaoHangOneAdapter?=null
    var kong:View?=null

    fun getZIXUN(){
        IpUrl.ins.instance!!.getLouCengDaoHangList()
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(object :Observer<LouCengDaoHangData>{
                override fun onCompleted() {
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    findViewById<SmartRefreshLayout>(R.id.smart).finishRefresh()
                }

                override fun onNext(t: LouCengDaoHangData?) {
                    // Items are appended only when the response, its data and a code of 0 are all
                    // present; otherwise the server msg is toasted, or an empty string when there
                    // is no msg.
                    if (t!=null&&t.data!=null&&t.code==0){
                        arrayList.addAll(t.data)
                        adapter?.notifyDataSetChanged()
                    }else{
                        RxToast.normal(t?.msg?:"")
                    }
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lou_ceng_dao_hang_act)
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.depart_list).layoutManager=linearLayoutManager
        kong= View.inflate(this,R.layout.kong_view,null)
        adapter= LouCengDaoHangOneAdapter(R.layout.lou_ceng_fen_bu_item_one,arrayList)
        findViewById<RecyclerView>(R.id.depart_list).adapter=adapter
        adapter?.setEmptyView(kong)
        // A tap within 2000 ms of an earlier accepted tap is dropped, so finish runs at most once
        // per window.
        findViewById<ImageView>(R.id.arrow_back).clicks()
            .throttleFirst(2000,TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }
        findViewById<SmartRefreshLayout>(R.id.smart).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.smart).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.smart).setOnRefreshListener {
            // The list is cleared before the request, because getZIXUN only appends and would
            // otherwise repeat the items already shown.
            arrayList.clear()
            adapter?.notifyDataSetChanged()
            getZIXUN()
        }
    }
}
