/*
 * Shows a polling list of the user's remote-clinic queue entries, each with its doctor, queue
 * numbers and status, and lets the user open a chat with a doctor whose consultation has started.
 * The pull-to-refresh listener clears doctorList and calls GetRemoteList, whose response appends
 * rows and redraws DoctorAdapter. mHadler repeats a refresh every 10 seconds from onResume until
 * onStop, onDestroy or a focus gain removes its message. Links to JyNoticeAct through a clickable
 * span and to ChatActivity through each row's enter button.
 */
package com.quabelix.com.Activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.jakewharton.rxbinding4.view.clicks
import com.solbero.common.MyEaseUserUtil
import com.solbero.common.util.Utils
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.View.CircleImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.vondear.rxtools.view.RxToast

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.remote_act.*

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RemoteCliAct : HoleBaseActivity() {
    /**
     * Shares doctorList as its backing data, so changes to the list reach the screen only after a
     * notify call.
     */
    var doctorAdapter: DoctorAdapter? = null
    var doctorList = ArrayList<GhModle>()
    var isFlid = true
    /**
     * Each message 0 starts a refresh of remote_smart and posts the next one 10 seconds later, so
     * polling goes on until message 0 is removed.
     */
    val mHadler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            remote_smart?.autoRefresh()
            sendEmptyMessageDelayed(0, 10000)
        }
    }

    /**
     * Does nothing without a token; the refresh is ended on error or completion so the spinner
     * never stays up.
     */
    fun GetRemoteList() {
        val token = ConstantViewMolde.token ?: return
        val retrofitUrl = IpUrl.ins.instance!!
        retrofitUrl.getRemote(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ArrayList<GhModle>>> {
                override fun onCompleted() {
                    remote_smart?.finishRefresh()
                }

                override fun onError(e: Throwable?) {
                    remote_smart?.finishRefresh()
                }

                override fun onNext(t: HoleResponse<ArrayList<GhModle>>?) {
                    // A null response, missing data or any non-zero code toasts the server message
                    // and adds nothing, leaving the list empty after the clear in the refresh
                    // listener.
                    if (t == null || t.data == null || t.code != 0) {
                        RxToast.normal(t?.msg ?: "")
                        return
                    }
                    val data = t.data
                    if (data != null) {
                        // Passes each entry's converted account key and head portrait URL, or an
                        // empty string, to MyEaseUserUtil.setHeadImageUrl.
                        for (modle in data) {
                            val st = Utils.convertToLower(modle.imdaccount)
                            val icon = modle.headPortrait ?: ""
                            MyEaseUserUtil.setHeadImageUrl(st, icon)
                        }
                    }
                    // t.data was checked non-null by the guard above, so the assertion cannot
                    // throw here.
                    doctorList.addAll(t.data!!)
                    doctorAdapter?.notifyDataSetChanged()
                }

            })
    }

    // 把大写字母转成小写
    fun convertToLower(input: String): String {
        // Lowercases only ASCII capitals and leaves other characters as they are; for example
        // "DocA7" becomes "doca7".
        return input.replace(Regex("[A-Z]"), { it.value.lowercase() })
    }

    @SuppressLint("NewApi")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.remote_act)
        // throttleFirst ignores further taps for 2 seconds after the first, so fast double taps
        // finish only once.
        arrow_back.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                finish()
            })
        val spannableString = SpannableStringBuilder("您可以点击此处查看《就诊准备》")
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.home_green))
        // The span starts after the nine-character lead-in and runs to the end, covering only the
        // six characters of the bracketed title (indices 9 to 15).
        spannableString.setSpan(colorSpan, "您可以点击此处查看".length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        views.movementMethod = LinkMovementMethod.getInstance()
        spannableString.setSpan(TextClick(), "您可以点击此处查看".length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        views.text = spannableString
        val emptyView = View.inflate(this, R.layout.empty_view, null)
        val layoutManager = LinearLayoutManager(this)
        doctor_recycle.layoutManager = layoutManager
        doctorAdapter = DoctorAdapter(R.layout.remote_item, doctorList)
        doctorAdapter?.bindToRecyclerView(doctor_recycle)
        // The empty view shows whenever doctorList has no rows, including while a refresh is
        // loading.
        doctorAdapter?.emptyView = emptyView
        doctor_recycle.adapter = doctorAdapter
        doctorAdapter?.notifyDataSetChanged()
        remote_smart.setOnRefreshListener {
            // The list is cleared before the fetch because onNext appends; without this every
            // refresh would duplicate rows. The adapter is told at once, so no row indexes the
            // emptied list while the request is out or after it fails.
            doctorList.clear()
            doctorAdapter?.notifyDataSetChanged()
            GetRemoteList()
        }
        // Fires only for child views registered with addOnClickListener in convert; the comparison
        // makes sure the enter button at that position was tapped.
        doctorAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view == adapter.getViewByPosition(
                    doctor_recycle, position,
                    R.id.layout_enter
                )
            ) {
                val it = Intent(this, ChatActivity::class.java)
                it.putExtra(
                    "conversationId",
                    convertToLower(doctorList.get(position).imdaccount)
                )
                it.putExtra("chatType", 1)
                it.putExtra("userName", doctorList.get(position).doctname)
                startActivity(it)
            }
        }
        // Polling pauses while the refresh layout has focus and restarts at once when it loses
        // focus.
        remote_smart.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                mHadler.removeMessages(0)
            } else {
                mHadler.sendEmptyMessage(0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending refresh messages so none runs on a destroyed screen.
        mHadler.removeMessages(0)

    }

    override fun onResume() {
        super.onResume()
        // The first refresh runs 100 ms after the screen resumes, then every 10 seconds. A chain
        // left from a resume without a stop is dropped first, so only one chain polls.
        mHadler.removeMessages(0)
        mHadler.sendEmptyMessageDelayed(0, 100)
    }

    override fun onStop() {
        super.onStop()
        // Stops the polling chain while the screen is not visible; onResume starts it again.
        mHadler.removeMessages(0)
    }

    inner class TextClick : ClickableSpan() {

        override fun onClick(widget: View) {
            startActivity(Intent(this@RemoteCliAct, JyNoticeAct::class.java))
        }

        //去掉下划线显示
        override fun updateDrawState(ds: TextPaint) {
            // Only the underline is removed; the green colour comes from the separate
            // ForegroundColorSpan.
            ds.isUnderlineText = false
        }
    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<GhModle>?) :
        BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId, data) {

        /**
         * Called for each visible row, with a recycled view as often as a fresh one.
         */
        override fun convert(helper: BaseViewHolder, item: GhModle) {
            helper.setText(R.id.doctor_name, item.doctname ?: "")
                .setText(R.id.latter_number, item.regname ?: "")
                .setText(R.id.time, "" + item.clinictime)
                .setText(R.id.number, item.current)
                .setText(R.id.my_number, item.linenum)
                .setText(R.id.describs, item.regname)
                .addOnClickListener(R.id.layout_enter)
            val layout_cir = helper.getView<LinearLayout>(R.id.layout_cir)
            val layout_enter = helper.getView<LinearLayout>(R.id.layout_enter)
            val layout_finish = helper.getView<LinearLayout>(R.id.layout_finish)
            val describ_tv = helper.getView<TextView>(R.id.describ)
            val doctor_head = helper.getView<CircleImageView>(R.id.doctor_header)
            // The application context keeps the load tied to the app, not this screen, and
            // skipping the memory cache reloads each portrait rather than reusing a stored one.
            Glide.with(Myapplication.mcontext).load(item.headPortrait ?: "")
                .placeholder(R.drawable.green_user_header)
                // 忽略缓存
                .skipMemoryCache(true)
                .into(doctor_head)
            val tv_finish = helper.getView<TextView>(R.id.finish)
            // Status "3" shows the waiting state, and status "5" shows the in-consultation state
            // with the enter-chat button. Any other status shows neither, as a new row does.
            if (item.status == "3") {
                describ_tv.isSelected = true
                layout_cir.visibility = View.VISIBLE
                layout_enter.visibility = View.GONE
                // layout_finish is hidden in every branch, so this adapter never shows it.
                layout_finish.visibility = View.GONE
                helper.setText(R.id.describ, "等待叫号")
                describ_tv.setTextColor(Color.parseColor("#00D0C2"))
            } else if (item.status == "5") {
                describ_tv.isSelected = false
                layout_cir.visibility = View.GONE
                layout_enter.visibility = View.VISIBLE
                layout_finish.visibility = View.GONE
                describ_tv.setTextColor(Color.parseColor("#656565"))
                helper.setText(R.id.describ, "就诊中")
            } else {
                layout_cir.visibility = View.GONE
                layout_enter.visibility = View.GONE
                layout_finish.visibility = View.GONE
                helper.setText(R.id.describ, "")
            }
        }
    }
}
