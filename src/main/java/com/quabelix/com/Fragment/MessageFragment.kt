/*
 * Shows the logged-in user's messages in a pull-to-refresh list that pages on load-more.
 * onCreateView builds the adapter on the shared `lists` instance, so changes to that list show
 * once notifyDataSetChanged runs. Refresh clears `lists` and calls getMessList with no start time.
 * Load-more passes the createTime of the last item. getMessList sends the request on an IO thread,
 * appends each page on the main thread and ends both refresh indicators on completion or error.
 * Tapping an item opens MessageDetialAct with that message's id.
 */
package com.quabelix.com.Fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Activity.MessageDetialAct
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.MessageModle
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.vondear.rxtools.view.RxToast
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class MessageFragment : BaseLazyFragment() {
    private var rootview: View? = null
    private var messRecycle: RecyclerView? = null
    /**
     * The adapter is built on this same instance, so every add or clear here is what the list
     * displays.
     */
    private var lists: ArrayList<MessageModle.MessageDetail> = ArrayList()
    private var smart: SmartRefreshLayout? = null
    private var messAdapter: MessAdapter? = null
    /**
     * 获取数据
     * <p>
     */
    fun getMessList(starttime: String = "") {
        // Without a token no request is sent, the list keeps whatever it already holds and the
        // refresh ends.
        if (!TextUtils.isEmpty(ConstantViewMolde.token)) {
            // An empty starttime asks for the first page. A user id missing from GetUser becomes
            // an empty string rather than stopping the call.
            IpUrl.instance!!.getMessage("2", "2", ConstantViewMolde.GetUser()?.id
                    ?: "", starttime, ConstantViewMolde.token!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<MessageModle>> {
                        // On failure the list keeps what it had; only the spinners are stopped so
                        // the layout can be pulled again.
                        override fun onError(e: Throwable?) {
                            smart?.finishRefresh()
                            smart?.finishLoadmore()
                        }

                        override fun onCompleted() {
                            smart?.finishRefresh()
                            smart?.finishLoadmore()
                        }

                        // A null response or missing data, and a non-zero code, both only toast
                        // the server's msg; the list is left untouched in either case.
                        override fun onNext(t: HoleResponse<MessageModle>?) {
                            if (t != null && t.data != null) {
                                if (t.code == 0) {
                                    // Pages are appended, never replaced. For example, with
                                    // recordsTotal 25 and pages of 10, the third page brings the
                                    // list to 25 and load-more is switched off. A null
                                    // recordsTotal counts as 0, so any page ends paging.
                                    lists!!.addAll(t.data!!.content!!)
                                    // recordsTotal counts every message, so loading more stops
                                    // once all are listed.
                                    smart?.setNoMoreData(lists.size >= (t.data!!.recordsTotal ?: 0))
                                    messAdapter?.notifyDataSetChanged()
                                } else {
                                    RxToast.normal(t.msg ?: "")
                                }
                            } else {
                                RxToast.normal(t?.msg ?: "")
                            }
                        }
                    })
        } else smart?.finishRefresh()
    }

    // Shown while logged in (also after logging in from another tab): the list is read again.
    override fun lazyLoad() {
        // autoRefresh goes through the refresh listener below, so the list is cleared before it is
        // read again.
        if (!TextUtils.isEmpty(ConstantViewMolde.token)) smart?.autoRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.message_fragment, null)
        messRecycle = rootview?.findViewById(R.id.MessRecycle)
        val manager = LinearLayoutManager(Myapplication.mcontext)
        var kong = View.inflate(Myapplication.mcontext, R.layout.kong_view, null)
        smart = rootview?.findViewById(R.id.smart)
        messRecycle?.setLayoutManager(manager)
        messAdapter = MessAdapter(R.layout.hospital_item, lists)
        messRecycle?.setAdapter(messAdapter)
        // The empty view appears whenever `lists` is empty, as with no token or right after a
        // refresh clears it.
        messAdapter?.setEmptyView(kong)
        messAdapter?.bindToRecyclerView(messRecycle)
        messAdapter?.notifyDataSetChanged()
        // position indexes `lists` directly, the same list the adapter draws from.
        messAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (lists!![position].messageType == "2") {
                var intent = Intent(Myapplication.mcontext, MessageDetialAct::class.java)
                intent.putExtra("id", lists!![position].id)
                startActivity(intent)
            } else {
                var intent = Intent(Myapplication.mcontext, MessageDetialAct::class.java)
                intent.putExtra("id", lists!![position].id)
                startActivity(intent)
            }
        })
        smart?.autoRefresh()
        smart?.setOnRefreshListener { refreshLayout ->
            lists!!.clear()
            messAdapter?.notifyDataSetChanged()
            getMessList()
        }
        // The next page holds the messages older than the last one listed.
        smart?.setOnLoadmoreListener { getMessList(lists.lastOrNull()?.createTime ?: "") }

        return rootview
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Binds title, time and noticeContent, with null fields shown as empty text. detail_lay is
     * hidden for messageType "2" and shown for every other type.
     */
    inner class MessAdapter(layoutResId: Int, data: ArrayList<MessageModle.MessageDetail>?) : BaseQuickAdapter<MessageModle.MessageDetail, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: MessageModle.MessageDetail) {
            helper.setText(R.id.title, item.title
                    ?: "")
            helper.setText(R.id.time, item.createTime
                    ?: "")
            helper.setText(R.id.right, item.noticeContent
                    ?: "")
            var detailLay: LinearLayout = helper.getView(R.id.detail_lay)
            if (item.messageType == "2") {
                detailLay.visibility = View.GONE
            } else {
                detailLay.visibility = View.VISIBLE
            }
        }

    }


}
