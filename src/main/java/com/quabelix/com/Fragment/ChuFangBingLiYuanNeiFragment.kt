/*
 * Lists past bills requested through GetHisBills with the type argument "0", in the same row
 * layout as ChuFangBingLiHuLianWangFragment, and opens DiagonsisDetialActs with the tapped row's
 * id. onCreateView wires the adapter to prescriptionList and triggers autoRefresh. The refresh
 * listener clears the list and calls getPrescriptions, whose main-thread observer appends the
 * result, redraws the list and stops the spinner when the stream terminates. Unlike the other
 * fragment, a null response is not skipped but shown as an empty toast.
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

class ChuFangBingLiYuanNeiFragment : Fragment() {
    private var rootview: View? = null

    var recpli_recycle: RecyclerView? = null

    var doctorAdapter: ChuFangBingLiAdapter? = null
    var kong: View? = null

    private var smart: SmartRefreshLayout? = null

    /**
     * This list is shared by reference with the adapter, so every change to it must be followed by
     * notifyDataSetChanged before it shows on screen.
     */
    var prescriptionList = ArrayList<LiShiChuFangData>()

    inner class ChuFangBingLiAdapter(layoutResId: Int, data: ArrayList<LiShiChuFangData>?) : BaseQuickAdapter<LiShiChuFangData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: LiShiChuFangData) {

            // Main diagnosis followed by the other diagnoses, joined with "、"
            var disCribe = ""
            // For example, a main diagnosis "X" with one other diagnosis "Y" renders as "X、Y", and
            // with no others the text is just "X".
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
            // Recycled rows keep their old text, so any prdiagtype other than 1 or 2, or a missing
            // diags, has to clear the label explicitly.
            if (item.diags!=null && item.diags!!.prdiagtype==1){
                typeText.text = "西医诊断"
            }else if (item.diags!=null && item.diags!!.prdiagtype==2){
                typeText.text = "中医诊断"
            }else{
                typeText.text = ""
            }
        }
    }

    fun getPrescriptions(token: String) {
        // The parameter is ignored; getToken() is called again here, and a null result means no
        // request is made.
        ConstantViewMolde.getToken()?.let {
            IpUrl.ins.instance!!.GetHisBills(it, "0")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<ArrayList<LiShiChuFangData>>> {
                        override fun onError(e: Throwable?) {
                            smart?.finishRefresh()
                        }

                        override fun onNext(t: HoleResponse<ArrayList<LiShiChuFangData>>?) {
                            // A null response also lands here, so t.msg is read with a safe call
                            // and the toast shows an empty string.
                            if (t?.data == null || t.code != 0) {
                                RxToast.normal(t?.msg?:"")
                            } else {
                                prescriptionList.addAll(t.data!!)
                                doctorAdapter?.notifyDataSetChanged()
                            }
                        }

                        // The spinner is stopped here and in onError, since the stream terminates
                        // through exactly one of the two.
                        override fun onCompleted() {
                            smart?.finishRefresh()
                        }

                    })
        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.unpaid_fees_fragment, null)
        recpli_recycle = rootview!!.findViewById(R.id.recpli_recycle)
        // The adapter shows this view in place of rows while the list is empty, including just
        // after a refresh clears it.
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
            // position can index prescriptionList directly because the adapter holds that same
            // list and no header rows are added here.
            intent.putExtra("id",prescriptionList[position].id)
            startActivity(intent)


        }

        smart?.setOnRefreshListener {
            // Clearing before the request keeps a refresh from stacking the new result on top of
            // the old rows, since onNext only appends.
            prescriptionList.clear()
            doctorAdapter?.notifyDataSetChanged()
            var token = ConstantViewMolde.getToken() ?: ""
            getPrescriptions(token)
        }
        smart?.autoRefresh()
        return rootview
    }

    override fun onResume() {
        super.onResume()
    }

}
