/*
 * Shows the user's visit cards fetched from the server, pre-checks the card whose id came in with
 * the launching intent, and returns a tapped card to the caller. onCreate reads that id, wires the
 * RecyclerView to a PeopleAdapter over the shared list, then calls getZIXUN, whose main-thread
 * callback fills the list and refreshes the adapter. A tap moves the check via PeopleTem, sets
 * RESULT_OK with the card under "people" and finishes. The add row opens a notice dialog that
 * leads to CreatCardAct.
 */
package com.quabelix.com.Activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.Utils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.JzCardModle
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.util.ArrayList

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PeopleAct:HoleBaseActivity(){

    /**
     * Same instance the adapter was built with, so getZIXUN's addAll followed by
     * notifyDataSetChanged is enough to show the cards.
     */
    private var list : ArrayList<JzCardModle> = ArrayList()
    private var adapter : PeopleAdapter? = null
    private var dialog : RxDialog? = null
    /**
     * The currently checked card; it starts as an empty JzCardModle so the click handler can clear
     * its flag even when no card matched patientId.
     */
    private var  PeopleTem = JzCardModle()
    // 从前一页面接收过来的患者id值
    private var patientId :String? = null
    /**
     * Dialog body: five numbered card-binding rules, one per line, which is why the content view
     * is left-aligned below.
     */
    private val con = "1"+"、"+"保证患者就医安全，按国家网络安全要求，所有患者必须进行实名认证。"+"\n"+
            "2"+"、"+"未实名认证的患者不能使用本院线上医疗服务。"+"\n"+
            "3"+"、"+"实名认证:"+" "+"身份证建卡绑卡:上传身份证照片，实名认证通过后，可在线建卡或绑定已有就诊卡。"+"\n"+
            "4"+"、"+"限于北京市医保政策要求，暂不支持在线医保身份认证。"+"\n"+
            "5"+"、"+"为保护患者权益，严禁未经允许绑定他人就诊卡，否则医院有权禁用您的账户，产生的一切不良后果由用户本人承担。"

    private fun dialogShow(){
        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.setTitle("绑卡须知")
        rxDialogSureCancel.setContent(con)
        rxDialogSureCancel.contentView.gravity = Gravity.LEFT
        rxDialogSureCancel.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        rxDialogSureCancel.contentView.setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        rxDialogSureCancel.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        rxDialogSureCancel.sureView.setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.cancelView.setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.titleView.setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        // The buttons' roles are crossed: the cancel slot is labelled agree and its listener opens
        // CreatCardAct, while the sure slot is labelled cancel and only dismisses.
        rxDialogSureCancel.setCancel("同意")
        rxDialogSureCancel.setSure("取消")
        rxDialogSureCancel.show()
        rxDialogSureCancel.setCancelListener {
            rxDialogSureCancel.dismiss()
            startActivity(Intent(this@PeopleAct,CreatCardAct::class.java))
        }
        rxDialogSureCancel.setSureListener {
            rxDialogSureCancel.dismiss()
        }

    }

    // 获取就诊卡列表
    fun getZIXUN(){
        dialog?.show()

        ConstantViewMolde.getToken()?.let {
            // Runs on the io scheduler and delivers on the main thread, so list changes and
            // adapter refreshes happen on the UI thread; without a token no request is sent.
            IpUrl.ins.instance!!.SearchJZ(it)?.
            subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<HoleResponse<ArrayList<JzCardModle>>>{
                    override fun onCompleted() {
                    }

                    // On failure only the loading dialog is closed; the list keeps whatever it
                    // already held.
                    override fun onError(e: Throwable?) {
                        dialog?.dismiss()

                    }

                    override fun onNext(t: HoleResponse<ArrayList<JzCardModle>>?) {
                        dialog?.dismiss()
                        // Success needs both non-null data and code 0; anything else toasts the
                        // server's msg, or an empty string if msg is null.
                        if(t?.data !=null && t.code == 0){
                            list.addAll(t.data!!)
                            var i = 0
                            // The card whose id equals patientId is checked and remembered in PeopleTem
                            // so a later tap can uncheck it. If none matches, PeopleTem keeps the
                            // empty JzCardModle.
                            while (i < list.size){
                                if(list[i].id == patientId){
                                    list[i].defaultCard = true
                                   PeopleTem = list[i]
                                }
                                i++
                            }
                            adapter?.notifyDataSetChanged()
                        }else{
                            RxToast.normal(if (t?.msg==null) "" else t?.msg)
                        }

                    }

                })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.people_act)
        dialog = RxDialog(this,R.layout.dialog_loading)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Null when the extra is absent; since == on two nulls is true, only a card with a null id
        // would then be pre-checked.
        patientId = intent.getStringExtra("modle")
        findViewById<RecyclerView>(R.id.people_recycle).layoutManager = LinearLayoutManager(this)
        adapter = PeopleAdapter(R.layout.people_item,list)
        findViewById<RecyclerView>(R.id.people_recycle).adapter = adapter
        // Clears the old check, checks the tapped row, then returns that card as the "people"
        // extra with RESULT_OK and closes, so the caller receives it in its result.
        adapter?.setOnItemClickListener { adapter, view, position ->
            PeopleTem.defaultCard = false
            adapter.notifyDataSetChanged()
            list[position].defaultCard = true
            PeopleTem = list[position]
            adapter.notifyDataSetChanged()
            val intent = Intent()
            intent.putExtra("people",list[position])
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        getZIXUN()
        findViewById<LinearLayout>(R.id.add_people).setOnClickListener { dialogShow() }
    }

    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<JzCardModle>?) :
            BaseQuickAdapter<JzCardModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: JzCardModle) {
            val boxicon : CheckBox = helper.getView<View>(R.id.icon) as CheckBox
            helper.getView<TextView>(R.id.cardid).text = Utils.MakeCardID(item.idCard?:"")
            helper.getView<TextView>(R.id.people_number_t).text = item.phone?:""
            helper.getView<TextView>(R.id.name).text = item.fullName?:""
            // Both branches are set because rows are recycled; a reused view would otherwise keep
            // the previous card's checkbox state.
            if(item.defaultCard!!){
                boxicon.isChecked = true
            }else{
                boxicon.isChecked = false
            }

        }
    }

    fun getId(): String? {
        return patientId
    }

    /**
     * Changing the id only affects which card gets checked if it happens before getZIXUN's
     * response is processed.
     */
    fun setId(id: String?) {
        patientId = id
    }

}
