/*
 * Shows a back arrow and a vertical list of department names fetched once from the server.
 * onCreate attaches an adapter to the shared `lists` before starting the request. The response
 * callback runs on the main thread, appends into that same list and notifies the adapter. A
 * response without data or with a nonzero code shows its message as a toast instead.
 */
package com.quabelix.com.Activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DepartMentAct : HoleBaseActivity(){
    private var departAdapter: DepartAdapter? = null
    /**
     * The adapter holds this same list reference, so adding to it here is what makes rows appear.
     */
    private var lists : ArrayList<DepartModle>? = arrayListOf()
    @SuppressLint("CheckResult")
    fun getDepartList(){
        // The request runs on the IO scheduler and results arrive on the main thread, so the
        // adapter can be notified directly in onNext.
        IpUrl.instance!!.getDepartList().subscribeOn(Schedulers.io()) .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<HoleResponse<ArrayList<DepartModle>>>{
            override fun onCompleted() {
            }

            override fun onError(e: Throwable?) {
            }

            override fun onNext(t: HoleResponse<ArrayList<DepartModle>>?) {
                // Success needs both non-null data and code 0; for example, code 0 with null data
                // falls through to the toast branch.
                if (t?.data != null && t?.code==0){
                    lists?.addAll(t?.data!!)
                    departAdapter?.notifyDataSetChanged()
                }else{
                    var msg=t?.msg
                    // A null message becomes the empty string so RxToast.normal always gets a
                    // non-null argument.
                    if (msg==null)msg="";
                    RxToast.normal(msg)
                }

            }

        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.depart_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener {
            finish()
        }
        var manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.depart_lists).setLayoutManager(manager)
        departAdapter=DepartAdapter(R.layout.first_item,lists)
        findViewById<RecyclerView>(R.id.depart_lists).adapter=departAdapter
        departAdapter!!.notifyDataSetChanged()
        // Called after the adapter is attached, so the notify in onNext reaches the RecyclerView.
        getDepartList()
    }

    inner class DepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?)  : BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: DepartModle) {
            // depName goes through toString, so a null name is rendered as the text "null".
            holder.setText(R.id.name,item.depName.toString())
                    .addOnClickListener(R.id.top_layout)

        }
    }
}
