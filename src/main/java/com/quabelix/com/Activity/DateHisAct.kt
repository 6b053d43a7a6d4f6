/*
 * Shows the signed-in user's appointment history in a pull-to-refresh list and lets the user
 * cancel an appointment or fetch its fee before opening DateNumberAct. The shown code calls
 * getZIXUN only from the refresh listener. onResume, a successful cancel and an expired countdown
 * all start autoRefresh; the listener then empties the shared list, and getZIXUN appends the
 * server's records. The adapter binds each record and uses allowcancle, regtype and allowreg to
 * decide which action buttons appear. Row clicks are routed by comparing the clicked view with
 * that row's button views. Network calls run only while ConstantViewMolde.token is set and deliver
 * results on the main thread.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.Util.TimeUtils
import com.quabelix.com.View.CircleImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.PeopleModle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DateHisAct : HoleBaseActivity() {

    /**
     * Backing data owned by the adapter: getZIXUN appends to it, and the click handlers and getfee
     * read it by adapter position, so it must stay in step with what is on screen.
     */
    val list = ArrayList<GhModle>()
    /**
     * Created in onCreate; before that every adapter?.call here does nothing.
     */
    private var adapter: PeopleAdapter? = null

    private var PeopleTem = PeopleModle()

    /**
     * Sends the cancel request for one appointment id. Nothing is sent and no feedback is shown
     * when there is no token.
     */
    public fun cancle(id: String) {
        if (ConstantViewMolde.token != null) {
            IpUrl.ins.instance?.cancleGh(ConstantViewMolde.token!!, id)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<Any>> {
                    override fun onCompleted() {
                        // Completion and error both end the refresh animation, so a failed request
                        // never leaves the spinner running.
                        findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()
                    }

                    override fun onError(e: Throwable?) {
                        findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()
                    }

                    override fun onNext(t: HoleResponse<Any>?) {
                        if (t?.code == 0) {
                            // A success reloads the whole list through the refresh listener rather
                            // than removing the row locally, so the row's state comes from the
                            // server.
                            findViewById<SmartRefreshLayout>(R.id.smart)!!.autoRefresh()
                        } else {
                            // A non-zero code shows the server message, or an empty toast when msg
                            // is null.
                            RxToast.normal(t?.msg ?: "")
                        }
                    }
                })
        }
    }


    /**
     * Asks for confirmation before cancelling. The buttons are crossed over: the sure button
     * carries the "no" label and only closes the dialog, while the cancel button carries the "yes"
     * label and performs the cancellation.
     */
    fun dialogShows(id: String) {

        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.setTitle("提示")
        rxDialogSureCancel.setContent("您确定要取消预约吗？")
        rxDialogSureCancel.contentView.gravity = Gravity.LEFT
        rxDialogSureCancel.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);//设置字号
        rxDialogSureCancel.contentView.setTextColor(Color.parseColor("#050505"))//设置字体颜色
        rxDialogSureCancel.sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);//设置字号
        rxDialogSureCancel.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);//设置字号


        // This replaces the LEFT gravity set above, so the content text ends up centered.
        rxDialogSureCancel.contentView.gravity = Gravity.CENTER

        rxDialogSureCancel.sureView.setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.cancelView.setTextColor(Color.parseColor("#376FE9"))

        rxDialogSureCancel.titleView.setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);//设置字号

        rxDialogSureCancel.setSure("否")
        rxDialogSureCancel.setCancel("是")
        rxDialogSureCancel.show()
        rxDialogSureCancel.setSureListener(View.OnClickListener {
            rxDialogSureCancel.dismiss()
        })
        rxDialogSureCancel.setCancelListener {
            rxDialogSureCancel.dismiss()
            // Dismisses before the request, so the dialog is gone even if there is no token and
            // nothing is sent.
            cancle(id)
        }
    }

    /**
     * Appends rather than replaces, so it depends on the refresh listener clearing the list first;
     * calling it on its own would duplicate rows.
     */
    fun getZIXUN() {
        if (ConstantViewMolde.token != null) {
            IpUrl.ins.instance?.GHis(ConstantViewMolde.token!!)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<GhModle>>> {
                    override fun onCompleted() {
                        findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()

                    }

                    override fun onError(e: Throwable?) {
                        findViewById<SmartRefreshLayout>(R.id.smart)?.finishRefresh()
                    }

                    override fun onNext(t: HoleResponse<ArrayList<GhModle>>?) {
                        // Data is added only when both the payload is present and the code is 0;
                        // any other combination falls to the toast and leaves the list as it was.
                        if ((t?.data != null) && t.code == 0) {
                            list.addAll(t.data!!)
                            adapter?.notifyDataSetChanged()
                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }
                    }
                })
        }
    }

    /**
     * Requests the fee for an appointment while the loading dialog passed in is on screen. The
     * dialog is closed on completion or on error.
     */
    fun getfee(id: String, rxDialog: RxDialog, position: Int, regtype: String) {
        if (ConstantViewMolde.token != null) {
            IpUrl.ins.instance?.GetFee(ConstantViewMolde.token!!, id, "0", "")!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<GhModle>> {
                    override fun onCompleted() {
                        rxDialog.dismiss()
                    }

                    override fun onError(e: Throwable?) {
                        rxDialog.dismiss()
                    }

                    override fun onNext(t: HoleResponse<GhModle>?) {
                        if ((t?.data != null) && t.code == 0) {
                            val intent = Intent(this@DateHisAct, DateNumberAct::class.java)
                            // The fee is written onto the list element itself, so the row keeps it
                            // until the next refresh clears the list, and the whole record travels
                            // to DateNumberAct under the "modle" key.
                            var model = list.get(position);
                            model.fee = t.data!!.fee
                            intent.putExtra("modle", model)
                            startActivity(intent)
                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.datehis_act)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tw_recycle)?.layoutManager = layoutManager
        // Shown by the adapter in place of rows whenever the list is empty, for example after the
        // listener clears it and before the response arrives.
        val emptyView = View.inflate(this, R.layout.empty_view, null)
        adapter = PeopleAdapter(
            R.layout.datehis_item, list
        )

        adapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.tw_recycle))
        adapter?.emptyView = emptyView
        findViewById<RecyclerView>(R.id.tw_recycle)?.adapter = adapter
        // Single entry point for loading. Clearing and notifying before the request keeps
        // positions valid while the fetch is in flight.
        findViewById<SmartRefreshLayout>(R.id.smart)?.setOnRefreshListener {
            list.clear()
            adapter?.notifyDataSetChanged()
            getZIXUN()
        }

        findViewById<ImageView>(R.id.arrow_back)?.setOnClickListener {
            finish()
        }

        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view == adapter.getViewByPosition(
                    findViewById<RecyclerView>(R.id.tw_recycle), position, R.id.quxiao
                )
            ) {

                // A null appointid is sent as an empty id.
                dialogShows(list.get(position).appointid?:"")

            } else if (view == adapter.getViewByPosition(
                    findViewById<RecyclerView>(R.id.tw_recycle), position, R.id.quhao
                )
            ) {
                // Loading dialog that getfee closes once its request finishes.
                val rxDialog = RxDialog(this)

                rxDialog.setContentView(R.layout.dialog_loading);
                rxDialog.show();
                // Both appointid and regtype must be non-null here, or the !! operator throws.
                getfee(list.get(position).appointid!!, rxDialog, position, list.get(position).regtype!!)

            } else if (view == adapter.getViewByPosition(
                    findViewById<RecyclerView>(R.id.tw_recycle), position, R.id.judge
                )
            ) {
                list.get(position).yyzt
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen returns to the foreground, for example after DateNumberAct
        // closes. It is skipped when a refresh is already running, so requests don't overlap.
        if (!findViewById<SmartRefreshLayout>(R.id.smart).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.smart)!!.autoRefresh()
        }
    }


    /**
     * Inner class, so it can reach the activity's views to trigger refreshes from a row's
     * countdown.
     */
    inner class PeopleAdapter(
        layoutResId: Int, data: ArrayList<GhModle>?
    ) : BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId, data) {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun convert(helper: BaseViewHolder, item: GhModle) {
            // Row holders are kept out of reuse, so the visibility states and the countdown view
            // set below stay with this item.
            helper.isRecyclable = false
            val tv_bp = helper.getView<TextView>(R.id.judge)
                helper.setText(R.id.tv_name, item.doctname?:"")
                .setText(R.id.judge, item.regname?:"")
                .setText(R.id.date_number, item.appointid?:"")
                helper.setText(R.id.create_time, item.createtime?:"")
            val tv_guahao_type = helper.getView<TextView>(R.id.tv_guahao_type)
            tv_guahao_type.text = item.regname?:""
            helper.getView<TextView>(R.id.jiuzhen).text = item.uname
            val time = helper.getView<TextView>(R.id.time)
                time.text = item.clinicdate.let { it ?: " | " + item.clinictime}?: ""
                helper.getView<TextView>(R.id.timeduan).text = item.clinictime?:""
            val head = helper.getView<CircleImageView>(R.id.doctor_header)

            // Every row shows the current user's avatar rather than one from the item. It falls
            // back to the placeholder when no user or URL is available.
            Glide.with(Myapplication.mcontext).load(ConstantViewMolde.GetUser()?.headImgUrl ?:"")
                .placeholder(R.drawable.green_user_header).skipMemoryCache(true).into(head)
            // Any regtype other than "0" or "1" leaves this label untouched.
            if (item.regtype == "0") {
                helper.getView<TextView>(R.id.tv_leixing_info).text = "院内诊疗"
            } else if (item.regtype == "1") {
                helper.getView<TextView>(R.id.tv_leixing_info).text = "互联网诊疗"
            }
            println("${item.toString()}")
            // The cancel button shows only when allowcancle is exactly "1"; empty, null or any
            // other value hides it.
            if (TextUtils.isEmpty(item.allowcancle)) {
                helper.getView<TextView>(R.id.quxiao).visibility = View.GONE
            } else {
                if (item.allowcancle == "1") {
                    helper.getView<TextView>(R.id.quxiao).visibility = View.VISIBLE
                } else {
                    helper.getView<TextView>(R.id.quxiao).visibility = View.GONE
                }
            }
            // The take-number button and countdown appear only when regtype is "1" and allowreg is
            // "1". Every other combination hides both.
            if (item.regtype == "1") {
                if (TextUtils.isEmpty(item.allowreg)) {
                    helper.getView<TextView>(R.id.quhao).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.liner_daojishi).visibility = View.GONE
                } else {
                    if (item.allowreg == "1") {
                        val createTime = item.createtime
                        // Creation time in milliseconds. The two log lines below format it back to
                        // a string so the parse can be checked.
                        val createTimeStamp = TimeUtils.dateTimeStringToTimestamp(createTime)


                            Log.e("=========", "createTimeStamp" + createTimeStamp)
                        val date = Date(createTimeStamp)
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val formattedDate = sdf.format(date)

                        Log.e("=========", "formattedDate" + formattedDate)

                        val rv = helper.getView<TextView>(R.id.tv_daojishi)

                        // Count down five minutes from creation, then refresh the list
                        TimeUtils.startCountDown(
                            rv,
                            createTimeStamp + TimeUnit.MINUTES.toMillis(5)
                        ) {
                            // Any exception from the lookup or refresh is swallowed, so a
                            // finishing countdown cannot crash the row.
                            try {
                                if (!findViewById<SmartRefreshLayout>(R.id.smart).isRefreshing) {
                                    findViewById<SmartRefreshLayout>(R.id.smart)!!.autoRefresh()
                                }
                            } catch (e: Exception) {}
                        }

                        helper.getView<LinearLayout>(R.id.liner_daojishi).visibility = View.VISIBLE
                        helper.getView<TextView>(R.id.quhao).visibility = View.VISIBLE
                    } else {
                        helper.getView<LinearLayout>(R.id.liner_daojishi).visibility = View.GONE
                        helper.getView<TextView>(R.id.quhao).visibility = View.GONE
                    }
                }
            } else {
                helper.getView<LinearLayout>(R.id.liner_daojishi).visibility = View.GONE
                helper.getView<TextView>(R.id.quhao).visibility = View.GONE
            }

            // Only these two buttons are registered as child-click sources, so the listener in
            // onCreate receives events from them.
            helper.addOnClickListener(R.id.quxiao)
            helper.addOnClickListener(R.id.quhao)
        }

    }
}
