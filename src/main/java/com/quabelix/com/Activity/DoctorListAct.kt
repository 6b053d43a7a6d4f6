/*
 * Builds a doctor-booking screen where a seven-day date strip, a department list and a search box
 * together choose which doctors are fetched and shown. The selected date and department are held
 * in beanTemp and DepartTemp, and every change reads those two plus the current search text to
 * call getDoct. getDoct replaces the contents of doctorList from the server, while getZIXUN
 * appends server departments after a local first entry. Tapping a doctor opens DocOnlineAct with
 * the doctor id, the selected date and the morning/afternoon choice.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.DateUtils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.TimeBean
import com.vondear.rxtools.view.RxToast
import java.util.Calendar
import java.util.concurrent.TimeUnit
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Screen with a seven-day date strip, a department list and a doctor list. Changing the date, the
 * department or the search text requests the doctors again.
 */
class DoctorListAct : HoleBaseActivity() {

    /**
     * 日期适配器数据
     */
    private var list: ArrayList<TimeBean>? = ArrayList()

    /**
     * Index 0 always holds the local placeholder built in onCreate, because getZIXUN only appends
     * after it; onTextChanged relies on this to rename that entry.
     */
    private var DepartLList: ArrayList<DepartModle>? = ArrayList()

    /**
     * Backs DoctorAdapter directly, so it is cleared and refilled in place rather than replaced,
     * keeping the adapter's reference valid.
     */
    private var doctorList: ArrayList<DoctModle>? = ArrayList()

    private var doctoradapter: DoctorAdapter? = null
    private var departAdapter: DepartAdapter? = null

    private var depId=""

    /**
     * Set only by the radio group and passed to DocOnlineAct as "madatepm"; it is not part of the
     * getDoct query, so changing it does not refetch doctors.
     */
    private var makeAppointmentPm=""

    /**
     * Always refers to the date item whose selectMu is true, so a click can clear the previous
     * selection without scanning the list.
     */
    var beanTemp = TimeBean()

    /**
     * Plays the same role for departments as beanTemp does for dates: the one entry with isSelect
     * set.
     */
    var DepartTemp = DepartModle()

    /**
     * Kept so getDoct can unsubscribe a pending query before starting the next one.
     */
    private var doctCall: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doctorlist_activity)

        //获取之后七天的日期
        val year_months = DateUtils.getAFTERYearDay(Calendar.getInstance().time, 0, 7)
        // Reads indices 0 to 6, so the date helper must return at least seven entries.
        for (i in 0..6) {
            val week = DateUtils.getWeekYear(year_months[i])
            val timBean = TimeBean()
            timBean.week = week
            timBean.number=year_months[i]
            // The first day starts selected, so the first doctor query in onCreate uses that date.
            if (i == 0) {
                timBean.selectMu = true
                beanTemp=timBean
                findViewById<TextView>(R.id.year_month).apply {
                    // The header shows the first seven characters of the date string; a date
                    // shorter than seven characters would throw here.
                    text = timBean.number?.subSequence(0, 7)
                }

            } else {
                timBean.selectMu = false
            }
            list?.add(timBean)
        }
        findViewById<TextView>(R.id.year_month).apply {
            text = beanTemp.number?.subSequence(0, 7) ?: ""
        }


        // The placeholder department has no id assigned here, so while it is selected getDoct
        // receives an empty department when its id is null.
        val beantem = DepartModle()
        beantem.isSelect = true
        beantem.depName="全部科室"
        DepartTemp=beantem
        DepartLList?.add(beantem)

        val arrow_back = findViewById<ImageView>(R.id.arrow_back)
        // throttleFirst ignores further back taps within two seconds of the first, so finish runs
        // once per burst.
        val arrow_back_listener =
            arrow_back.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        arrow_back_listener.subscribe {
            finish()
        }


        //科室列表
        val layoutmanager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.depart_recycle).layoutManager = layoutmanager
         departAdapter = DepartAdapter(R.layout.depart_item, DepartLList)
        findViewById<RecyclerView>(R.id.depart_recycle).adapter = departAdapter
        departAdapter?.notifyDataSetChanged()


        // Clears the old flag before setting the new one, keeping exactly one selected department;
        // the refetch uses the current search text and selected date.
        departAdapter?.setOnItemClickListener { adapter, _, position ->
            DepartTemp.isSelect=false
            DepartLList!![position].isSelect=true
            DepartTemp=DepartLList!![position]
            departAdapter?.notifyDataSetChanged()
            getDoct(DepartTemp.id?:"",findViewById<EditText>(R.id.search_top)?.text?.toString()?:"",beanTemp.number?:"")
        }

        //医生列表
        val layoutmanager_doctor = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.doctor_recycle).layoutManager = layoutmanager_doctor
        doctoradapter = DoctorAdapter(R.layout.doctor_item, doctorList)
        findViewById<RecyclerView>(R.id.doctor_recycle).adapter = doctoradapter
        doctoradapter?.notifyDataSetChanged()
        // Launches the detail screen with the doctor at the tapped position and the date and
        // half-day selection current at tap time.
        doctoradapter?.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, DocOnlineAct::class.java)
            intent.putExtra("id", doctorList?.get(position)?.id ?: "")
            intent.putExtra("madate", beanTemp.number)
            intent.putExtra("madatepm", makeAppointmentPm)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        departAdapter?.notifyDataSetChanged()


        // Checking the button again inside the listener keeps the group's choice in step with
        // makeAppointmentPm.
        findViewById<RadioGroup>(R.id.pm_am).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.am -> {
                    findViewById<RadioButton>(R.id.am).isChecked = true
                    makeAppointmentPm = "1"
                }
                R.id.pm -> {
                    findViewById<RadioButton>(R.id.pm).isChecked = true
                    makeAppointmentPm = "0"
                }
                R.id.all -> {
                    findViewById<RadioButton>(R.id.all).isChecked = true
                    makeAppointmentPm = "0"
                }
            }
        }

        // Seven columns put the seven days in one row.
        val layoutmanager_x = GridLayoutManager(this, 7)
        findViewById<RecyclerView>(R.id.recycle).layoutManager = layoutmanager_x
        val adapter = Dateadapter(R.layout.date_item, list)
        findViewById<RecyclerView>(R.id.recycle).adapter = adapter
        adapter.notifyDataSetChanged()

        // Mirrors the department click: the old date is unselected, the tapped one becomes
        // beanTemp, the header is updated and doctors are requested for the new date.
        adapter.setOnItemClickListener { adapter, _, position ->
            beanTemp.selectMu=false
            list?.get(position)?.selectMu=true
            beanTemp=list!![position]
            //点击后重新获取接口
            findViewById<TextView>(R.id.year_month).apply {
                text = list?.get(position)?.number?.subSequence(0, 7)
            }
            adapter.notifyDataSetChanged()
            getDoct(DepartTemp.id?:"",findViewById<EditText>(R.id.search_top)?.text?.toString()?:"",beanTemp.number?:"")
        }

        //获取科室
        getZIXUN()
        // Runs right after the department request starts, using the placeholder department, the
        // first day and the initial text of the search box.
        getDoct(DepartTemp.id?:"",findViewById<EditText>(R.id.search_top)?.text?.toString()?:"",beanTemp.number?:"")


        //搜索
        findViewById<EditText>(R.id.search_top).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
              // Only the label of the first entry changes; the selected department and its id stay
              // as they are.
              if (TextUtils.isEmpty(s)){
                  DepartLList?.get(0)?.depName="全部科室"
              }else{
                  DepartLList?.get(0)?.depName="搜索结果"
              }
                departAdapter?.notifyDataSetChanged()

                // Fires on every keystroke; because getDoct drops the pending call, only the
                // response to the latest text updates the list.
                getDoct(DepartTemp.id?:"",findViewById<EditText>(R.id.search_top)?.text?.toString()?:"",beanTemp.number?:"")
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * 获取医生列表
     */
    fun getDoct(string: String, search : String, da : String) {
        // An empty string still counts as a token here; only null skips the request.
        val longinToken = ConstantViewMolde.token
        // Without a token no request is sent, and the list stays as it was.
        if (longinToken != null) {
            // A query still pending is dropped, so only the latest one fills the list.
            doctCall?.unsubscribe()
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // where the adapter can be updated; getInstance() must not be null or this line
            // throws.
            doctCall = IpUrl.ins.getInstance()!!.getViDoctor(longinToken,  string,  search,  da).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<HoleResponse<ArrayList<DoctModle>>> {
                override fun onNext(t: HoleResponse<ArrayList<DoctModle>>?) {
                    // An answer without data (an error) leaves the list as it was.
                    if (t?.data != null) {
                        // The new doctors replace those of the previous query.
                        doctorList?.clear()
                        doctorList?.addAll(t.data!!)
                        doctoradapter?.notifyDataSetChanged()
                    }
                }

                override fun onCompleted() {

                }

                override fun onError(e: Throwable?) {

                }

            })
        }
    }


    /**
     * Renders each TimeBean as its weekday and day cell, with highlighting for the selected one.
     */
    inner class Dateadapter(layoutResId: Int, data: ArrayList<TimeBean>?) :
        BaseQuickAdapter<TimeBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: TimeBean) {
            // The cell shows the last two characters of the date string; for a ten-character
            // string that is characters 8 and 9.
            helper.setText(R.id.week, item.week).setText(R.id.time, item.number?.subSequence(item.number!!.length-2,item.number!!.length))
            // selectMu must be non-null; every date item built in onCreate sets it.
            if (item.selectMu!!) {
                helper.setTextColor(R.id.week, resources.getColor(R.color.home_green))
                helper.setTextColor(R.id.time, resources.getColor(R.color.white))
                helper.setBackgroundRes(R.id.time, R.drawable.date_selected)
            } else {
                helper.setTextColor(R.id.week, resources.getColor(R.color.foursix))
                helper.setTextColor(R.id.time, resources.getColor(R.color.foursix))
                helper.setBackgroundRes(R.id.time, R.color.color_transparent)
            }
        }
    }

    /**
     * Renders departments, highlighting the one whose isSelect is true.
     */
    inner class DepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?) :
        BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DepartModle) {
            helper.setText(R.id.depart_text, item.depName ?: "")
            // isSelect must be non-null for every department, including those added by getZIXUN.
            if (item.isSelect!!) {
                helper.setBackgroundColor(R.id.depart_layout, resources.getColor(R.color.home_green))
                helper.setTextColor(R.id.depart_text, resources.getColor(R.color.white))
            } else {
                helper.setBackgroundColor(R.id.depart_layout, resources.getColor(R.color.hole_background_gree))
                helper.setTextColor(R.id.depart_text, resources.getColor(R.color.sss))
            }
        }
    }

    /**
     * Fills the four text fields of a doctor row, showing empty text for null fields.
     */
    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<DoctModle>?) :
        BaseQuickAdapter<DoctModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DoctModle) {
            helper.setText(R.id.doctor_name, item.docName ?: "")
                .setText(R.id.doctor_introd, item.remark ?: "")
                .setText(R.id.doctor_depart, item.depName ?: "")
                .setText(R.id.doctor_level, item.level ?: "")

        }
    }

    /**
     * 获取科室列表
     */
    fun getZIXUN(){
        // Requests the department list once, off the main thread, and delivers the result on the
        // main thread.
        IpUrl.ins.getInstance()!!.getDepartList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HoleResponse<ArrayList<DepartModle>>> {
            override fun onNext(t: HoleResponse<ArrayList<DepartModle>>?) {
                // Departments are added only when data is present and the code is 0; any other
                // answer shows the server message instead.
                if (t?.data!=null&&(t!=null&&t.code==0)){
                    // Appends after the placeholder rather than replacing, so calling this again
                    // would add the departments a second time.
                    DepartLList?.addAll(t.data!!)
                    departAdapter?.notifyDataSetChanged()
                }else{
                    // Falls back to an empty toast text when the response or its message is null.
                    RxToast.normal(t?.msg ?: "")
                }

            }
            override fun onCompleted() {

            }
            override fun onError(e: Throwable?) {

            }

        })
    }
}
