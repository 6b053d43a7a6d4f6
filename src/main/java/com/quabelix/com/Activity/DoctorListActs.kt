/*
 * Shows a two-pane screen: a department list, and the doctors for the chosen department filtered
 * by the search box. onCreate puts one fixed entry at the top of the department list, starts the
 * doctor and department queries, and wires up clicks and text changes. Both department clicks and
 * search edits call getDoct, which drops any pending query so only the newest answer refills
 * doctorList. getZIXUN appends the fetched departments after the fixed entry. departId and
 * DepartTemp carry the current choice between the click handler and the text watcher.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.View.TypeImageView
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DepartModle
import com.quabelix.com.modle.DepartmentModle
import com.quabelix.com.modle.DoctModle
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.TimeBean
import com.vondear.rxtools.view.RxToast
import kotlinx.android.synthetic.main.doctorlists_activity.*
import java.util.concurrent.TimeUnit
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DoctorListActs : HoleBaseActivity() {

    private var departAdapter: DepartAdapter? = null                                                        //科室列表的适配器
    private var doctoradapter: DoctorAdapter? = null                                                        //医生列表的适配器
    private var list: ArrayList<TimeBean>? = ArrayList()
    private var lists: ArrayList<DepartModle>? = ArrayList()                                               //一级科室列表
    private var DepartLList: ArrayList<DepartmentModle>? = ArrayList()                                     //二级级科室列表
    private var doctorList: ArrayList<DoctModle>? = ArrayList()                                            //医生列表
    /**
     * Id of the chosen department, used for search requests; stays empty while the fixed first
     * entry is chosen.
     */
    private var departId: String = ""
    /**
     * Read from the launching intent and passed on unchanged to DocOnlineAct.
     */
    private var type = ""
    /**
     * The entry now highlighted, kept so a click can unselect just that one instead of walking the
     * whole list.
     */
    var DepartTemp = DepartModle()

    /**
     * Handle of the doctor query in flight; getDoct cancels it before starting a new one.
     */
    private var doctCall: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.doctorlists_activity)
        // Fixed first entry with no id set here; it starts selected, and getZIXUN appends the
        // fetched departments behind it, so it stays at position 0.
        var depart_all = DepartModle()
        depart_all.isSelect = true
        depart_all.depName = "全部科室"
        DepartTemp = depart_all
        lists?.add(depart_all)

        depart_recycle.layoutManager = LinearLayoutManager(this)
        departAdapter = DepartAdapter(R.layout.depart_item, lists)
        depart_recycle.adapter = departAdapter
        departAdapter?.notifyDataSetChanged()

        type = intent.getStringExtra("type").toString()

        // First doctor query, with no department and the box's current text. Its answer is
        // delivered on the main thread after onCreate returns, so doctoradapter, created below,
        // already exists when onNext runs.
        getDoct("",search_top.text.toString())
        // throttleFirst drops further taps for two seconds after the first one, so a double tap
        // finishes the screen only once.
        arrow_back.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe() {
                finish()
            }
        doctor_recycle.layoutManager = LinearLayoutManager(this)
        doctoradapter = DoctorAdapter(R.layout.doctor_item, doctorList)
        doctor_recycle.adapter = doctoradapter
        doctoradapter?.notifyDataSetChanged()
        doctoradapter?.setOnItemClickListener { adapter, view, position ->                                  //选择医生
            var intent = Intent(this, DocOnlineAct::class.java)
            // position indexes doctorList directly because the adapter was built on that same list
            // object.
            intent.putExtra("id", doctorList?.get(position)?.id ?: "")
            intent.putExtra("type", type)
            startActivity(intent)
        }

        getZIXUN()

        departAdapter?.setOnItemClickListener { adapter, view, position ->                                  //选择科室
            DepartTemp.isSelect = false
            lists?.get(position)?.isSelect = true
            DepartTemp = lists!!.get(position)
            departAdapter?.notifyDataSetChanged()
            // The query uses the tapped entry's id right away; departId below is only kept for
            // later search edits.
            getDoct(lists?.get(position)?.id ?: "",search_top.text.toString())
            // Position 0 is the fixed entry, so later searches go out with no department filter.
            if (position == 0) {
                departId = ""
            } else {
                departId = lists?.get(position)?.id ?: ""
            }
        }
        departAdapter?.notifyDataSetChanged()


        search_top.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Relabels the fixed first entry to show whether the doctor list holds everything or
            // search results, then queries again with the remembered department and the new text.
            // Each keystroke starts a query, and getDoct cancels the one before it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    lists?.get(0)?.depName = "全部科室"
                } else {
                    lists?.get(0)?.depName = "搜索结果"
                }
                departAdapter?.notifyDataSetChanged()
                getDoct(departId,search_top.text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })


    }


    inner class DepartAdapter(layoutResId: Int, data: ArrayList<DepartModle>?) :
        BaseQuickAdapter<DepartModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DepartModle) {
            helper.setText(R.id.depart_text, item.depName ?: "")
            // isSelect is force-unwrapped, so every entry in lists must have it set.
            if (item.isSelect!!) {
                helper.setBackgroundColor(
                    R.id.depart_layout,
                    resources.getColor(R.color.home_green)
                )
                helper.setTextColor(R.id.depart_text, resources.getColor(R.color.white))
            } else {
                helper.setBackgroundColor(
                    R.id.depart_layout,
                    resources.getColor(R.color.hole_background_gree)
                )
                helper.setTextColor(R.id.depart_text, resources.getColor(R.color.sss))
            }

        }
    }

    inner class DoctorAdapter(layoutResId: Int, data: ArrayList<DoctModle>?) :
        BaseQuickAdapter<DoctModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: DoctModle) {
            helper.setText(R.id.doctor_name, item.docName ?: "")
                .setText(R.id.doctor_introd, item.remark ?: "")
                .setText(R.id.doctor_depart, item.depName ?: "")
                .setText(R.id.doctor_title, item.level ?: "")

            // The placeholder image shows in the row until the head image loads.
            Glide.with(this@DoctorListActs)
                .load(item.headImgUrl ?: "").placeholder(R.drawable.user_header)
                .into(helper.getView<View>(R.id.item_doc_edit) as TypeImageView)
        }
    }

    /**
     * 去查询医生
     */
    fun getDoct(string: String,search:String) {
        // Without a token no request is made, and the list keeps its current rows.
        var token = ConstantViewMolde.token
        if(token!=null) {
            // A query still pending is dropped, so only the latest one fills the list.
            doctCall?.unsubscribe()
            // string is the department id and search is the query text. The request runs on the io
            // scheduler, and its answer is handled on the main thread.
            doctCall = IpUrl.ins.instance!!.getTwDoctor(token, string, search).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<DoctModle>>> {
                    override fun onNext(t: HoleResponse<ArrayList<DoctModle>>?) {
                        t?.data?.let {
                            // The response code is not checked here; an answer without data
                            // leaves the list as it was. The new doctors replace the old ones.
                            doctorList?.clear()
                            doctorList?.addAll(it)
                            doctoradapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onCompleted() {}
                    override fun onError(e: Throwable?) {}
                })
        }
    }


    /**
     * 去查询咨询的科室
     */
    fun getZIXUN() {
        IpUrl.ins.instance!!.getDepartList()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<ArrayList<DepartModle>>> {
                override fun onNext(t: HoleResponse<ArrayList<DepartModle>>?) {
                    // Departments are added only when the body is non-null and the code is 0. Any
                    // other answer shows its msg as a toast and leaves lists as it was.
                    if (t?.data != null && t?.code == 0) {
                        lists?.addAll(t?.data!!)
                        departAdapter?.notifyDataSetChanged()
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }

                override fun onCompleted() {}
                // Errors are ignored, so a failed request leaves only the fixed entry on screen.
                override fun onError(e: Throwable?) {}
            })
    }


}
