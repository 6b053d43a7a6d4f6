/*
 * Shows a polled list of remote-visit entries fetched with the stored token, and lets the user
 * open a chat for entries whose status allows it. A Handler chain calls autoRefresh on the
 * SmartRefreshLayout. Its refresh listener clears the shared doctorList and calls GetHis, whose
 * response is appended to that same list on the main thread. lazyLoad starts the chain, and
 * stopLoad removes the pending message.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.JyNoticeAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.HoleResponse
import com.hyphenate.chatdemo.section.chat.activity.ChatActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RemoteActFragment : BaseLazyFragment() {
    var doctor_recycle: RecyclerView? = null
    var remote_smart: SmartRefreshLayout? = null
    var rootview: View? = null
    var views: TextView? = null
    var doctorAdapter: DoctorAdapter? = null
    /**
     * The adapter renders this same list object and the network callback appends to it; both
     * writers run on the main thread.
     */
    var doctorList = ArrayList<GhModle>()
    var isFlid = true
    // Triggers a refresh every 5 seconds while the fragment is visible
    val mHadler: Handler = object : Handler() {
        @RequiresApi(Build.VERSION_CODES.O)
        override fun handleMessage(msg: Message) {
            // A message handled while mIsVisible is false is not rescheduled, so the chain ends
            // until lazyLoad or the focus listener sends a new message 0.
            if (mIsVisible && msg.what == 0) {
                remote_smart?.autoRefresh()
                sendEmptyMessageDelayed(0, 5000)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Starts polling at once: the first autoRefresh runs on this message, then one runs every 5000
     * ms.
     */
    override fun lazyLoad() {
        if (mIsVisible) {
            mHadler.sendEmptyMessage(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = layoutInflater.inflate(R.layout.remote_act, null)
        views = rootview!!.findViewById(com.quabelix.com.R.id.views)
        doctor_recycle = rootview!!.findViewById(com.quabelix.com.R.id.doctor_recycle)
        remote_smart = rootview!!.findViewById(com.quabelix.com.R.id.remote_smart)
        // Characters from index 9 to the end get both the colour span and the click span, so only
        // that tail is tappable; changing the text means rechecking that offset.
        val spannableStringBuilder = SpannableStringBuilder("您可以点击此处查看《就诊准备》")
        spannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.home_green)), 9, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it onClick
        // is never called.
        views!!.movementMethod = LinkMovementMethod.getInstance()
        spannableStringBuilder.setSpan(TextClick(), 9, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        views!!.text = spannableStringBuilder
        val emptyView = View.inflate(Myapplication.mcontext, R.layout.empty_view, null)
        doctor_recycle!!.layoutManager = LinearLayoutManager(Myapplication.mcontext)
        doctorAdapter = DoctorAdapter(R.layout.remote_item, doctorList)
        doctorAdapter!!.bindToRecyclerView(doctor_recycle)
        // The empty view appears whenever doctorList has no items, including right after each
        // refresh clears it.
        doctorAdapter!!.setEmptyView(emptyView)
        doctor_recycle!!.adapter = doctorAdapter
        doctorAdapter!!.notifyDataSetChanged()
        // The list is emptied before each request, so onNext's append cannot duplicate entries
        // from the previous 5-second cycle.
        remote_smart!!.setOnRefreshListener {
            doctorList.clear()
            doctorAdapter?.notifyDataSetChanged()
            GetHis()
        }
        // Child clicks come only from layout_enter, registered in convert. No header is added, so
        // adapter position i is also the index into doctorList.
        doctorAdapter!!.setOnItemChildClickListener { adapter, view, i ->
            if (view == adapter.getViewByPosition(doctor_recycle, i, R.id.layout_enter)) {
                val intent = Intent(Myapplication.mcontext, ChatActivity::class.java)
                intent.putExtra("conversationId", doctorList[i].imdaccount)
                intent.putExtra("chatType", 1)
                System.out.println(doctorList[i].imdaccount + "00000000000000000000000")
                startActivity(intent)
            }
        }
        // Focus on the refresh layout removes the pending tick, pausing polling; losing focus
        // sends a new tick immediately.
        remote_smart!!.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mHadler.removeMessages(0)
            } else {
                mHadler.sendEmptyMessage(0)
            }
        }
        mIsVisible = true


        return rootview
    }

    /**
     * A request is sent only when ConstantViewMolde.token is non-null. Both completion and error
     * end the refresh animation.
     */
    fun GetHis() {

        val token = ConstantViewMolde.token
        if (token != null) {
            IpUrl.ins.instance!!.getRemote(token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HoleResponse<ArrayList<GhModle>>> {
                override fun onCompleted() {
                    remote_smart?.finishRefresh();
                }

                override fun onError(e: Throwable?) {
                    remote_smart?.finishRefresh();
                }

                override fun onNext(t: HoleResponse<ArrayList<GhModle>>?) {
                    // Rows are appended only when code is 0 and data is present; for example, code
                    // 0 with three entries leaves three items after the clear. Any other response
                    // toasts its msg, or an empty string when msg is null.
                    if (t?.data != null && t?.code == 0) {
                        doctorList.addAll(t!!.data!!);
                        doctorAdapter?.notifyDataSetChanged()
                    }else{
                        RxToast.normal(t?.msg ?: "")
                    }
                }

            })
        }
    }

    /**
     * updateDrawState is overridden without calling super, so ClickableSpan never applies the link
     * colour and the green ForegroundColorSpan stays visible.
     */
    inner class TextClick : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(Intent(Myapplication.mcontext, JyNoticeAct::class.java))
        }

        override fun updateDrawState(ds: TextPaint) {
            //设置是否显示下划线
            ds.isUnderlineText = false
        }
    }

    /**
     * Removing message 0 drops the pending tick, so no autoRefresh runs after the fragment is
     * hidden.
     */
    override fun stopLoad() {
        super.stopLoad()
        mHadler.removeMessages(0)
    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<GhModle>?) : BaseQuickAdapter<GhModle, BaseViewHolder>(layoutResId, data) {
        /**
         * addOnClickListener on layout_enter is what feeds the child click listener set in
         * onCreateView.
         */
        override fun convert(helper: BaseViewHolder, item: GhModle) {
            helper.setText(R.id.docname, item.doctname
                    ?: "").setText(R.id.docpro, item.regname
                    ?: "").setText(R.id.hzmc, item.uname + " | " + item.jzfs).setText(R.id.time, item.clinicdate + " | " + item.clinictime)
                    .setText(R.id.number, item.current)
                    .setText(R.id.my_number, item.linenum)
                    .setText(R.id.regname, item.regname)
                    .addOnClickListener(R.id.layout_enter)
            val layout_cir = helper.getView<LinearLayout>(R.id.layout_cir)
            val layout_enter = helper.getView<LinearLayout>(R.id.layout_enter)
            val layout_finish = helper.getView<LinearLayout>(R.id.layout_finish)
            val describ = helper.getView<TextView>(R.id.describ)
            val finish = helper.getView<TextView>(R.id.finish)
            // Statuses "5" and "3" have their own rows; any other status shows none of them, set on
            // every bind because row views are reused.
            if (item.status == "5") {
                // In status "5" only the enter row is visible, so only these rows can start a
                // chat.
                describ.isSelected = false
                layout_cir.visibility = View.GONE
                layout_enter.visibility = View.VISIBLE
                layout_finish.visibility = View.GONE
                helper.setText(R.id.describ, "")
                describ.setTextColor(Color.parseColor("#00D0C2"))
            } else if (item.status == "3") {

                // Status "3" shows the layout_cir row with describ selected and grey, and it hides
                // the enter row.
                describ.isSelected = true
                describ.setTextColor(Color.parseColor("#656565"))
                layout_finish.visibility = View.GONE
                layout_cir.visibility = View.VISIBLE
                helper.setText(R.id.describ, "")
                layout_enter.visibility = View.GONE
            } else {
                describ.isSelected = false
                layout_cir.visibility = View.GONE
                layout_enter.visibility = View.GONE
                layout_finish.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
