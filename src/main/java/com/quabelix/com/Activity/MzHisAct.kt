/*
 * Shows the signed-in user's outpatient registration history in a pull-to-refresh list. From there
 * the user can open an evaluation screen or cancel a registration. Each refresh, including the one
 * started from onResume, empties the shared list and calls getHis, which appends the server's
 * records and notifies CallAdapter. CallAdapter decides per row, from status and regtype, which of
 * the judge, judge2 and tuihao views show. A tap on tuihao opens a confirm dialog; confirming
 * calls tuihao, whose response starts another refresh.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.io.IOException

import kotlinx.android.synthetic.main.mzhis_act.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The activity and its adapter share one list instance, so every change to it must be followed by
 * notifyDataSetChanged for the rows to match.
 */
class MzHisAct:HoleBaseActivity(){
    private var calladapter:CallAdapter?=null
    /**
     * CallAdapter is built with this same ArrayList, so clearing or appending here is what the
     * adapter displays.
     */
    private var list:ArrayList<GhModle> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mzhis_act)
        arrow_back.setOnClickListener {
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        recycle.layoutManager = linearLayoutManager
        val heade =
            View.inflate(this, R.layout.empty_view, null)
        calladapter = CallAdapter(R.layout.mz_item,list)
        // Binding gives the adapter its RecyclerView, which the getViewByPosition lookups in the
        // child-click handler use to find the tapped row's views.
        calladapter?.bindToRecyclerView(recycle)
        // The inflated empty_view shows whenever the list holds no rows, for example right after a
        // refresh clears it and before getHis returns.
        calladapter?.setEmptyView(heade)
        recycle.adapter = calladapter
        calladapter?.notifyDataSetChanged()
        smart.setOnRefreshListener {
            // getHis only ever appends with addAll, so the list must be emptied first or each
            // refresh would duplicate every row. The adapter is told at once, so no stale row
            // is bound while the request is out.
            list.clear()
            calladapter?.notifyDataSetChanged()
            getHis()
        }
        // Only views registered through addOnClickListener in convert reach this handler: tuihao
        // for every row, and judge only for rows with status 7 or above.
        calladapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view==adapter.getViewByPosition(recycle,position,R.id.judge)){
                // An empty evaluation means the visit has not been rated yet, so the write screen
                // opens; otherwise the view screen opens. Both receive the whole GhModle under the
                // extra "modle".
                if(TextUtils.isEmpty(list[position].evaluation)){
//                    去评价
                    var intent = Intent(this@MzHisAct, EvaluateAct::class.java)
                    intent.putExtra("modle",list[position])
                    startActivity(intent)
                }else{
//                    查看评价
                    var intent = Intent(this@MzHisAct, EvaluateActs::class.java)
                    intent.putExtra("modle",list[position])
                    startActivity(intent)
                }

            }else if(view==adapter.getViewByPosition(recycle,position,R.id.tuihao)){
                // A null appointid is passed on as an empty string.
                dialogShows(list[position].appointid?:"")
            }
        }
    }

    /**
     * Coming back from the evaluation screens lands here, so the list reloads and shows any new
     * evaluation. The isRefreshing check stops a second clear-and-load from starting while one is
     * already running.
     */
    override fun onResume() {
        super.onResume()
        if(!smart.isRefreshing){
            smart.autoRefresh()
        }
    }
    /**
     * CallAdapter is an inner class so that Glide can be given the activity as its context.
     */
    inner class CallAdapter(layoutResId: Int, data: ArrayList<GhModle>?) : BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId,data) {
        override fun convert(helper: BaseViewHolder, item: GhModle) {
            var btnjudge=helper.getView<TextView>(R.id.judge)
            // Only regtype "0" and "1" set the source label; for any other value this row's text
            // is left untouched.
            if(item.regtype=="0"){
                helper?.setText(R.id.tv_laiyuan,"院内挂号")
            }else if(item.regtype=="1"){
                helper?.setText(R.id.tv_laiyuan,"互联网挂号")
            }
            helper?.setText(R.id.pj_ysname,item.doctname?:"")
                ?.setText(R.id.service,"￥"+(item.fee?:"")+"元")
            helper?.getView<TextView>(R.id.ysname)?.text = item.doctname?:""
            helper?.getView<TextView>(R.id.name)?.text = item.uname
            // Type "1" is shown as the first half-day label and any other non-empty type as the
            // second. An empty type leaves only the date followed by a blank.
            if(!TextUtils.isEmpty(item.type)){
                if(item.type=="1"){
                    helper?.getView<TextView>(R.id.time)?.text = item.clinicdate+" | 上午"
                }else{
                    helper?.getView<TextView>(R.id.time)?.text = item.clinicdate+" | 下午"
                }
            }else{
                helper?.getView<TextView>(R.id.time)?.text = item.clinicdate+" |  "
            }
            helper?.getView<TextView>(R.id.didian)?.text = item.clinicaddress?:""
            helper?.getView<TextView>(R.id.quhao_time)?.text = item.retrievalTime?:""
            var tvs=helper.getView<TextView>(R.id.judge)
            var tvs2=helper.getView<TextView>(R.id.judge2)
            var tuihao=helper.getView<TextView>(R.id.tuihao)
            helper.addOnClickListener(R.id.tuihao)
            Glide.with(this@MzHisAct)
                .load(item.headima?:"")
                .placeholder(R.drawable.green_user_header)
                .into(helper.getView<ImageView>(R.id.headima))
            // Rows are recycled, so tuihao is hidden first and the branches below show it again
            // only where it applies.
            tuihao.visibility=View.GONE
            // Status is compared as a number here. For example, "8" gives 8 >= 7, which shows only
            // the judge button and registers its click. The judge button's text and selected state
            // change only when regtype is "1".
            if(!TextUtils.isEmpty(item.status)&&item.status.toInt()>=7){
                tvs2.visibility=View.GONE
                tvs.visibility=View.GONE
                tuihao.visibility=View.GONE
//                评价
                btnjudge.visibility=View.VISIBLE
                if(item.regtype=="1"){
                    if(!TextUtils.isEmpty(item.evaluation)){
                        btnjudge.isSelected=false
                        btnjudge.text="查看评价"
                    }else{
                        btnjudge.isSelected=true
                        btnjudge.text="就诊评价"
                    }
                }
                helper.addOnClickListener(R.id.judge)
            }else if(!TextUtils.isEmpty(item.status)){
                tvs.visibility=View.GONE
                tvs2.visibility=View.GONE
                tuihao.visibility=View.GONE
                if(!TextUtils.isEmpty(item.status)&&item.status=="3"){
                    if(item.regtype=="1"){
                        tuihao.text="退号"
                        tuihao.visibility=View.VISIBLE
                    }else{
                        tuihao.text=""
                        tuihao.visibility=View.GONE
                    }
                }else if(!TextUtils.isEmpty(item.status)&&item.status=="4"){
                    tvs2.text="已退号"
                    tvs2.visibility=View.VISIBLE
                }else if(!TextUtils.isEmpty(item.status)&&item.status=="6"){
                    tvs2.text="已停诊"
                    tvs2.visibility=View.VISIBLE
                }
            }

        }

    }
    /**
     * Runs the request only when a token exists. The network work runs on the io scheduler and
     * results are handled on the main thread. A code of 0 with non-null data appends the records;
     * any other reply shows its msg in a toast.
     */
    fun getHis(){
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.MZHis(it).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<GhModle>>> {
                    override fun onNext(t: HoleResponse<ArrayList<GhModle>>?) {
                        var data = t?.data
                        if (t?.code == 0 && data != null) {
                            list.addAll(data)
                            calladapter?.notifyDataSetChanged()
                        } else {
                            RxToast.normal(t?.msg?:"")
                        }
                    }
                    // finishRefresh is called both on completion and on error, so the refresh
                    // indicator stops whether or not the request succeeds.
                    override fun onCompleted() {
                        smart?.finishRefresh()
                    }
                    override fun onError(e: Throwable?) {
                        smart?.finishRefresh()
                    }
                })
        }
    }
    //    异步获取数据
    @Throws(IOException::class)
    fun getHisCall(){
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.MZHiscall(it).enqueue(object : Callback<HoleResponse<ArrayList<GhModle>>> {
                override fun onResponse(
                    call: Call<HoleResponse<ArrayList<GhModle>>>,
                    response: Response<HoleResponse<ArrayList<GhModle>>>
                ) {

                }

                override fun onFailure(
                    call: Call<HoleResponse<ArrayList<GhModle>>>,
                    t: Throwable
                ) {

                }
            })
        }
        var string = ConstantViewMolde.token?.let {
            IpUrl.instance!!.MZHiscall(it)?.execute()?.body()
        }
        string?.code
    }
    /**
     * Shows a loading dialog until the cancel request completes or fails. Any reply, whatever its
     * code, starts autoRefresh, which clears and reloads the list, and shows the server's msg.
     */
    fun tuihao(id:String) {
        var dialog= RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        ConstantViewMolde.token?.let {
            IpUrl.instance!!.TuiHao(it,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<GhModle>> {
                    override fun onCompleted() {
                        dialog.dismiss()
                    }
                    override fun onError(e: Throwable?) {
                        dialog.dismiss()
                    }
                    override fun onNext(t: HoleResponse<GhModle>?) {
                        smart?.autoRefresh()
                        RxToast.normal(t?.msg?:"")
                    }
                })
        }
    }

    /**
     * 封装弹窗
     */
    fun dialogShows(id:String) {
        // Builds the confirm dialog for a registration cancellation. Only dismissing the dialog
        // through its cancel view sends the request.
        var dialog= RxDialogSureCancel(this)
        dialog.setTitle("提示")
        dialog.setContent("您确定要退号吗？")
        dialog.contentView.setGravity(Gravity.LEFT)
        dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        dialog.getContentView().setTextColor(Color.parseColor("#050505"))
        dialog.getSureView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        dialog.getCancelView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // This CENTER gravity comes after the earlier LEFT call, so the content text ends up
        // centered.
        dialog.contentView.setGravity(Gravity.CENTER)
        dialog.getSureView().setTextColor(Color.parseColor("#376FE9"))
        dialog.getCancelView().setTextColor(Color.parseColor("#376FE9"))
        dialog.getTitleView().setTextColor(Color.parseColor("#050505"))
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // The sure view carries the "no" label and only dismisses. The cancel view carries the
        // "yes" label, and its listener runs tuihao.
        dialog.setSure("否")
        dialog.setCancel("是")
        dialog.show()
        dialog.setSureListener{
            dialog.dismiss()
        }
        dialog.setCancelListener{
            dialog.dismiss()
            // The dialog is dismissed before the request starts, so tuihao's own loading dialog is
            // not layered under it.
            tuihao(id)
        }
    }
}
