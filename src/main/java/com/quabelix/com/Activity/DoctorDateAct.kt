/*
 * Shows one doctor's details with the dated entries fetched by getBanci, and lets the user pick
 * the visit type and half-day before moving to payment. onCreate reads the doctor, regnode and
 * time from the Intent, binds list to doctorAdapter, then calls getBanci, whose BanciObserver
 * fills list and refreshes the adapter. Tapping a row's datas button goes through dialogShows to
 * OrderPayAct. The data button builds a GhModle from zhen, wu and the doctor and opens
 * PayClientActs. A sticky EventBus event supplies messageLeixing, which getZIXUN sends as regtype.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.View.TypeImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DateModle
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.MessageLeiXingEvent
import com.quabelix.com.modle.QuhaoBody
import com.quabelix.com.modle.TimeBean
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DoctorDateAct : HoleBaseActivity() {
    /**
     * Set from the "doctor" extra in onCreate and read by ZixunObserver when it builds the
     * OrderPayAct Intent.
     */
    var doctModle: DoctModle? = null
    /**
     * Read from the Intent in onCreate. getBanci and getZIXUN force it non-null with !!, so both
     * need a "regnode" extra.
     */
    private var regnode: String? = null
    private var tim: String? = null

    private var type: Int? = null
    private var box = true
    var doctorAdapter: DoctorAdapter? = null
    /**
     * The same list object is handed to DoctorAdapter in onCreate and appended to by
     * BanciObserver. New rows therefore show after notifyDataSetChanged without resetting the
     * adapter's data. Appending never clears, so a second getBanci adds to the existing rows.
     */
    var list: ArrayList<DateModle>? = ArrayList()
    var beanTemp: TimeBean = TimeBean()
    var wu = "上午"
    /**
     * Holds "复诊" until the chuzhen checkbox is tapped; the fuzhen row sets it back. The data
     * button sends it as jzfs.
     */
    var zhen = "复诊"
    /**
     * Stays empty if no MessageLeiXingEvent was posted. getZIXUN sends it as regtype.
     */
    var messageLeixing: String = ""
    /**
     * sticky = true delivers the last posted MessageLeiXingEvent as soon as onCreate registers,
     * even if it was posted before this activity started.
     */
    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
        messageLeixing = event.messageLeiXing
    }

    /**
     * Asks for confirmation. Only the button labeled "是" (the cancel view) opens OrderPayAct, with
     * the doctor and the wu, time and money passed in. The "否" button (the sure view) only
     * dismisses.
     */
    fun dialogShows(wu: String, time: String, money: String) {
        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.setTitle("提示")
        rxDialogSureCancel.setContent("您确定要预约？")
        rxDialogSureCancel.contentView.gravity = Gravity.LEFT
        rxDialogSureCancel.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rxDialogSureCancel.contentView.setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rxDialogSureCancel.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        rxDialogSureCancel.contentView.gravity = Gravity.CENTER
        rxDialogSureCancel.sureView.setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.cancelView.setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.titleView.setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rxDialogSureCancel.setSure("否")
        rxDialogSureCancel.setCancel("是")
        rxDialogSureCancel.show()
        rxDialogSureCancel.setSureListener { rxDialogSureCancel.dismiss() }
        rxDialogSureCancel.setCancelListener {
            rxDialogSureCancel.dismiss()
            val intent = Intent(this, OrderPayAct::class.java)
            intent.putExtra("doctor", doctModle)
            intent.putExtra("wu", wu)
            intent.putExtra("time", time)
            intent.putExtra("money", money)
            startActivity(intent)
        }
    }
    /**
     * Shows a loading dialog that BanciObserver closes when the request completes or fails. The
     * request runs on the io scheduler and results arrive on the main thread, so the observer can
     * touch the adapter. Requires regnode and doctModle.doctid to be non-null.
     */
    fun getBanci() {
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        val token = ConstantViewMolde.token
        // No request is sent without a token, and the loading dialog closes at once.
        if (token != null){
            val instance = IpUrl.ins.getInstance()
            instance!!.getBanci(token,regnode!!,doctModle?.doctid!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BanciObserver(dialog, this))
        } else dialog.dismiss()

}

    /**
     * Builds a QuhaoBody from time, regnode, the doctor fields, wu and messageLeixing and posts it
     * through guahao. ZixunObserver closes the dialog and, on code 0, opens OrderPayAct with the
     * same wu, time and money. Without a token nothing is sent and the dialog closes at once.
     */
    fun getZIXUN(wu: String, time: String, money: String) {
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        val quhaoBody = QuhaoBody()
        quhaoBody.clinictime = time
        quhaoBody.regcode =  regnode!!
        quhaoBody.doctid = doctModle!!.doctid
        quhaoBody.doctname = doctModle!!.doctname
        quhaoBody.regname = doctModle!!.depName
        quhaoBody.type = wu
        quhaoBody.regtype = messageLeixing
        val token = ConstantViewMolde.token
        if (token != null){
            val instance = IpUrl.ins.getInstance()
            instance!!.guahao(token,quhaoBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ZixunObserver(dialog, this, wu, time, money))
        } else dialog.dismiss()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doctordate_act)
        // Registering here delivers any sticky MessageLeiXingEvent at once on this thread, so
        // messageLeixing is set before any request is built.
        EventBus.getDefault().register(this)
        // The cast throws if the "doctor" extra is absent or is not a DoctModle, so callers must
        // always pass it.
        doctModle = intent.getSerializableExtra("doctor") as DoctModle
        type = intent.getIntExtra("type", 0)
        regnode = intent.getStringExtra("regnode")
        tim = intent.getStringExtra("time")
        findViewById<TextView>(R.id.doctor_name).text =  doctModle!!.doctname ?: ""
        findViewById<TextView>(R.id.doctor_profession).text = doctModle!!.level ?: ""
        findViewById<TextView>(R.id.price).text =doctModle!!.fee ?: ""
        findViewById<TextView>(R.id.doctor_profess).text = "擅长:" + doctModle!!.remark
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycle).layoutManager = linearLayoutManager
        // The empty view stays visible until BanciObserver adds rows to list.
        doctorAdapter = DoctorAdapter(R.layout.time_date_item, list)
        doctorAdapter!!.setEmptyView(mBaseRecycleRKongView)
        findViewById<RecyclerView>(R.id.recycle).adapter = doctorAdapter
        doctorAdapter!!.notifyDataSetChanged()
        // Called after the adapter is attached, so BanciObserver's notifyDataSetChanged reaches a
        // bound RecyclerView.
        getBanci()
        Glide.with(this)
            .load(doctModle!!.headImgUrl ?: "")
            .placeholder(R.drawable.user_header)
            .error(R.drawable.green_user_header)
            .into(findViewById<TypeImageView>(R.id.doctor_header))
        findViewById<TextView>(R.id.time).text = tim ?: ""
        // Fires for child views registered through DoctorAdapter's addOnClickListener(R.id.datas).
        // The when compares the clicked view with that row's datas view.
        doctorAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view) {
                adapter.getViewByPosition(findViewById<RecyclerView>(R.id.recycle), position, R.id.datas) -> {
                    // Row fields map onto dialogShows(wu, time, money): type becomes wu, date
                    // becomes time and count becomes money. For a row with type "1" and count
                    // "50", OrderPayAct receives wu "1" and money "50".
                    val type = list?.get(position)?.type ?: ""
                    val date = list?.get(position)?.date ?: ""
                    val count = list?.get(position)?.count ?: ""
                    dialogShows(type, date, count)
                }
            }
        }
        // The two checkboxes act as one choice. Either tap checks one, unchecks the other and sets
        // zhen.
        findViewById<LinearLayout>(R.id.fuzhen_layout).setOnClickListener {
            findViewById<CheckBox>(R.id.fuzhen).isChecked  = true
            findViewById<CheckBox>(R.id.chuzhen).isChecked   = false
            zhen = "复诊"
        }
        findViewById<CheckBox>(R.id.chuzhen).setOnClickListener {
            findViewById<CheckBox>(R.id.chuzhen).isChecked   = true
            findViewById<CheckBox>(R.id.fuzhen).isChecked   = false
            zhen = "初诊"
        }

        // The throttle window is 2 s. RxView clicks must be subscribed on the main thread.
        findViewById<ImageView>(R.id.arrow_back).clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }
        // Builds the GhModle passed to PayClientActs from the doctor, the visit type in zhen, the
        // shown date and the chosen half-day.
        findViewById<Button>(R.id.data).clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                val intent = Intent(this@DoctorDateAct, PayClientActs::class.java)
                val ghModle  = GhModle()
                ghModle.ysxm = doctModle?.docName
                ghModle.ysid = doctModle?.id
                ghModle.jzfs = zhen
                // Reads the TextView, which onCreate filled with the "time" extra or an empty
                // string.
                ghModle.jzrq =  findViewById<TextView>(R.id.time).text.toString()
                // Both fields get wu. That is "上午" until a half-day is tapped, then "1" (am_layout) or "2" (pm_layout).
                ghModle.jzsj = wu
                ghModle.jyjzsj = wu
                ghModle.ksmc = doctModle?.depName
                ghModle.yszc = doctModle?.title
                ghModle.zhid = ConstantViewMolde.GetUser()?.id
                ghModle.headima = doctModle?.headImgUrl ?: ""
                intent.putExtra("modle" , ghModle)
                startActivity(intent)
            }
        findViewById<Button>(R.id.datas).clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
            }
        findViewById<RelativeLayout>(R.id.people_layout).setOnClickListener{
            val intent = Intent(this, PeopleAct::class.java)

        }
        findViewById<RelativeLayout>(R.id.am_layout).setOnClickListener {
            // box is set just before it is tested, so this tap always takes the first branch,
            // showing duigou and hiding duigou2.
            box = true
            if (box){
                wu = "1"
                findViewById<ImageView>(R.id.duigou).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.duigou2).visibility = View.GONE
            }else{
                wu = "2"
                findViewById<ImageView>(R.id.duigou).visibility = View.GONE
                findViewById<ImageView>(R.id.duigou2).visibility = View.VISIBLE
            }

        }
        findViewById<RelativeLayout>(R.id.pm_layout).setOnClickListener {
            // box is false here, so the else branch runs and duigou2 replaces duigou as the
            // visible mark.
            box = false
            if (box){
                findViewById<ImageView>(R.id.duigou2).visibility = View.GONE
                findViewById<ImageView>(R.id.duigou).visibility = View.VISIBLE
            }else{
                wu = "2"
                findViewById<ImageView>(R.id.duigou2).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.duigou).visibility = View.GONE
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate. Without it, EventBus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Binds TimeBean rows: it sets the week text, shows part of number on the time button, enables
     * that button only when selectMu is true, and colors tv11 c21 when isChu is true and white
     * otherwise.
     */
    inner class Dateadapter(layoutResId: Int, data: ArrayList<TimeBean>?) :
        BaseQuickAdapter<TimeBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: TimeBean) {
            helper.setText(R.id.week, item.week)
            helper.setText(
                butterknife.R.id.time,
                item.number?.subSequence(item.number?.length!! - 2, item.number?.length!!)
            )
            // selectMu and isChu must be non-null, because !! throws otherwise.
            if (item.selectMu!!) {
                helper.getView<Button>(butterknife.R.id.time).isEnabled = true
            } else {
                helper.getView<Button>(butterknife.R.id.time).isEnabled = false
            }
            val textView11 =
                helper.getView<TextView>(R.id.tv11)
            if (item.isChu!!) {
                textView11.setTextColor(resources.getColor(R.color.c21))
            } else {
                textView11.setTextColor(resources.getColor(R.color.white))
            }
        }

    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<DateModle>?) :
        BaseQuickAdapter<DateModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DateModle) {
            if (!TextUtils.isEmpty(item.date)) {
                var value = ""
                // Only type "1" and "2" pick a half-day label; any other type leaves it empty. For
                // example, type "2" shows "<date> | 下午", while type "3" shows "<date> | ".
                if (item.type.equals("1")) {
                    value = "上午"
                } else if (item.type.equals("2")) {
                    value = "下午"
                }
                helper.setText(R.id.tv6, item.date + " | " + value)
            }
            // Every row shows the doctor's fee rather than a per-row value, and a null fee yields
            // "￥元". addOnClickListener registers datas so the activity's child click listener
            // receives its taps.
            helper.setText(R.id.price,  "￥" + (doctModle?.fee ?: "")  +"元")
                .addOnClickListener(R.id.datas)
        }
    }
}
