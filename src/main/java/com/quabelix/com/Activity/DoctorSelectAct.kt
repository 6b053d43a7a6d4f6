/*
 * Shows a seven-day date strip and a department's doctor list, and opens DoctorDateAct for the
 * doctor the user picks. onCreate builds one TimeBean for each of seven days into list and binds
 * it to a seven-column grid. It also wires the doctor list so that each refresh clears doctorList
 * and then calls getDoctor. getDoctor fetches the doctors for depId on an IO thread and appends
 * them on the main thread. The chosen day lives in beanTemp and the time flag, which both the row
 * labels and the outgoing intent read.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.DateUtils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DepartmentModle
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.TimeBean
import com.vondear.rxtools.view.RxToast
import kotlinx.android.synthetic.main.doctorselect_act.*
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DoctorSelectAct :HoleBaseActivity(){
    /**
     * Created in onCreate, so the safe call in getDoctor makes a notify before then do nothing.
     */
    private  var doctorAdapter:DoctorAdapter? = null


    private var list: ArrayList<TimeBean>? = ArrayList<TimeBean>()
    private var DepartLList: ArrayList<DepartmentModle>? = ArrayList<DepartmentModle>()
    private var doctorList: ArrayList<DoctModle>? = ArrayList<DoctModle>()

    var beanTemp= TimeBean()
    /**
     * getStringExtra can return null, and toString() on null turns a missing extra into the text
     * "null".
     */
    var depId:String =""
    var depName:String=""
    var DepartTemp= DepartmentModle()


    /**
     * Only appends to doctorList, so every caller clears the list first to avoid duplicate rows.
     */
    fun getDoctor(){
        ConstantViewMolde.token?.let { it1 ->
            IpUrl.instance!!.getMzDoctor(it1,depId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object:Observer<HoleResponse<ArrayList<DoctModle>>>{
                        override fun onCompleted() {
                            // The refresh spinner is stopped on both completion and error, so a
                            // failed request leaves the list as it was.
                            smart.finishRefresh()
                        }

                        override fun onError(e: Throwable?) {
                            smart.finishRefresh()

                        }

                        override fun onNext(t: HoleResponse<ArrayList<DoctModle>>?) {
                            // Rows are added only when code is 0 and data is non-null; otherwise
                            // the server message is toasted, or an empty string if there is none.
                            if (t?.data != null &&t?.code ==0){
                                doctorList?.addAll(t?.data?:kong)
                                doctorAdapter?.notifyDataSetChanged()
                            }
                            else{
                                RxToast.normal(t?.msg?:"")
                            }
                        }
                    })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doctorselect_act)
        var year = Calendar.getInstance()
        depId= intent.getStringExtra("depId").toString()
        depName= intent.getStringExtra("depName").toString()
        // dateList is read at indexes 0 to 6, so it must hold at least seven entries.
        var dateList=DateUtils.getAFTERYearDay(year.time,0,7)
        for (i in 0..6){
            var bean =TimeBean()
            var week= dateList[i].let { it1 -> DateUtils.getWeekYear(it1) }
            bean.week = week
            bean.number =dateList[i]
            // The first day starts selected and beanTemp points at it, so the first tap on a date
            // can clear it.
            if (i == 0){
                bean.selectMu =true //默认选中
                beanTemp =bean
            }
            else{
                bean.selectMu = false
            }

            list?.add(bean)
        }

        findViewById<ImageView>(R.id.arrow_back).clicks().throttleFirst(2000,TimeUnit.MICROSECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    finish()
                }
        val layout= GridLayoutManager(this,7);
        recycle.layoutManager = layout
        val   dateadapter = Dateadapter(R.layout.doctor_date_item,list);
        recycle.adapter =dateadapter
        dateadapter.notifyDataSetChanged()

        val layout1= LinearLayoutManager(this);
        val emptyView = LayoutInflater.from(this).inflate(R.layout.kong_view,  null, false);

        doctor_recycle.layoutManager = layout1

        doctorAdapter = DoctorAdapter(R.layout.doctor_select_item,doctorList)
        doctorAdapter!!.bindToRecyclerView(doctor_recycle)
        doctorAdapter?.setEmptyView(emptyView)
        doctorAdapter?.notifyDataSetChanged()

        smart.autoRefresh()
        smart.setOnRefreshListener({
            doctorList?.clear()
            getDoctor()
        })

        doctorAdapter?.setOnItemClickListener{ adapter, view, position ->
            val intent = Intent(this, DoctorDateAct::class.java)
            // Copies the department onto the chosen doctor before it is passed on, which changes
            // the shared list entry itself.
            doctorList?.get(position)?.depName = depName
            doctorList?.get(position)?.depId = depId
            intent.putExtra("doctor",doctorList!![position])
            intent.putExtra("time",beanTemp.number ?: "")
            intent.putExtra("type",time)
            intent.putExtra("regnode",depId)
            startActivity(intent)
        }


        dateadapter.setOnItemClickListener{ adapter, view, position ->
                beanTemp.selectMu = false
                list?.get(position)?.selectMu = true
                beanTemp =list?.get(position)!!
            // Tapping index 3, for example, sets time to 1, so the rows show "可预约" and the next
            // screen gets type 1.
            if (position ==0) {
                time=0
            }
            else{
                time=1
            }
            // Redraws the date strip. The doctor list is redrawn separately when getDoctor's
            // response notifies doctorAdapter.
            adapter.notifyDataSetChanged()
            doctorList?.clear()
            getDoctor()
        }
    }


      inner class Dateadapter(layoutResId:Int,data: ArrayList<TimeBean>?) : BaseQuickAdapter<TimeBean, BaseViewHolder>(layoutResId,data) {
          override fun convert(helper: BaseViewHolder, item: TimeBean) {
              //组装数据
              helper.setText(R.id.week, item.week)
                      .setText(R.id.time,item.number?.subSequence(item.number!!.length-2, item.number!!.length))
                      .addOnClickListener(R.id.sure) //给孙布局去注册监听事件
              // selectMu is force-unwrapped, so every TimeBean must have it set; onCreate sets it
              // on each entry.
              if (item.selectMu!!){
                  helper.getView<Button>(R.id.time)?.isEnabled=true
              }
              else{
                  helper.getView<Button>(R.id.time)?.isEnabled=false
              }
          }
    }





    //0：当天挂号，其他：预约
    var time:Int? = 0
    /**
     * Empty fallback passed to addAll when the response data is null.
     */
    private var kong: ArrayList<DoctModle> = ArrayList<DoctModle>()

    inner class DoctorAdapter(layoutResId:Int,data: ArrayList<DoctModle>?) : BaseQuickAdapter<DoctModle, BaseViewHolder>(layoutResId,data) {
        override fun convert(helper: BaseViewHolder, item: DoctModle) {
            // The label depends on the activity-wide time flag, so rows change only when this
            // adapter is notified.
            with(time){
                if (this ==0){
                    helper.setText(R.id.sure,"可挂号")
                }
                else{
                    helper.setText(R.id.sure,"可预约")
                }
            }
             helper.setText(R.id.doctor_name,item.doctname?:"")
                    .setText(R.id.doctor_introd,"专长："+item.remark)
                    .setText(R.id.doctor_pay,"￥"+item.fee)
                    .setText(R.id.doctor_title,item.level?:"")
                    .addOnClickListener(R.id.sure)

            Glide.with(this@DoctorSelectAct)
                    .load(item.headImgUrl?:"")
                    .placeholder(R.drawable.green_user_header)
                    .into(helper.getView<ImageView>(R.id.user_header))
        }
    }


}
