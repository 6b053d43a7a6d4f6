/*
 * Shows the signed-in user's cards from the server, lets the user make one the default or delete
 * one, and opens CreatCardAct after the user accepts a notice dialog. Every request takes the
 * token from ConstantViewMolde.getToken(), runs on the io scheduler and handles its reply on the
 * main thread, where it closes the shared loading dialog. The field list is the adapter's own
 * data, and getZIXUN only appends to it, so each reload clears it first. TempModle holds the
 * current default card, so a new default can clear the old flag locally without a reload.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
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
import kotlinx.android.synthetic.main.peoplecard_act.*
import java.util.concurrent.TimeUnit
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PeopleCardAct:HoleBaseActivity() {
    /**
     * Loading dialog shared by all requests; it is null until onCreate builds it, so the safe
     * calls do nothing before then.
     */
    var dialog: RxDialog? = null
    /**
     * The same ArrayList instance is handed to PeopleAdapter, so edits here reach the screen once
     * notifyDataSetChanged runs.
     */
    var list= ArrayList<JzCardModle>();
    private var adapter: PeopleAdapter?=null
    private var con = "1、保证患者就医安全，按国家网络安全要求，所有患者必须进行实名认证。\n" +
            "2、未实名认证的患者不能使用本院线上医疗服务。\n" +
            "3、实名认证: 身份证建卡绑卡:上传身份证照片，实名认证通过后，可在线建卡或绑定已有就诊卡。\n" +
            "4、限于北京市医保政策要求，暂不支持在线医保身份认证。\n" +
            "5、为保护患者权益，严禁未经允许绑定他人就诊卡，否则医院有权禁用您的账户，产生的一切不良后果由用户本人承担。"

    /**
     * Builds and styles the card-binding notice from con; only the agree path leads anywhere,
     * while the other button just closes the dialog.
     */
    private fun dialogShow() {
        val rxDialogSureCancel = RxDialogSureCancel(this)
        rxDialogSureCancel.setTitle("绑卡须知")
        rxDialogSureCancel.setContent(con)
        rxDialogSureCancel.getContentView().setGravity(Gravity.LEFT)
        rxDialogSureCancel.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
        rxDialogSureCancel.getContentView().setTextColor(Color.parseColor("#050505"))

        rxDialogSureCancel.getSureView().setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        rxDialogSureCancel.getCancelView().setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        rxDialogSureCancel.getSureView().setTextColor(Color.parseColor("#376FE9"))
        rxDialogSureCancel.getCancelView().setTextColor(Color.parseColor("#376FE9"))

        rxDialogSureCancel.getTitleView().setTextColor(Color.parseColor("#050505"))
        rxDialogSureCancel.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        rxDialogSureCancel.setCancel("同意")
        rxDialogSureCancel.setSure("取消")
        rxDialogSureCancel.show()
        // The cancel button carries the "agree" label, so it opens card creation
        rxDialogSureCancel.setCancelListener {
            rxDialogSureCancel.dismiss()
            startActivity(Intent(this@PeopleCardAct,CreatCardAct::class.java))
        }
        rxDialogSureCancel.setSureListener {
            rxDialogSureCancel.dismiss();
        }
    }
    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<JzCardModle>?) :
        BaseQuickAdapter<JzCardModle, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder, item: JzCardModle) {
            val iconView: CheckBox = helper.getView(R.id.icon)
            // Registers the delete and sure children so that taps on them reach the
            // setOnItemChildClickListener set up in onCreate.
            helper.addOnClickListener(R.id.delete).addOnClickListener(R.id.sure)
            // Missing values are bound as empty text, and the card number is passed through
            // Utils.MakeCardID before it is shown.
            helper.getView<TextView>(R.id.jiuzhen).setText(Utils.MakeCardID(item.idCard?:""))
            helper.getView<TextView>(R.id.phone).setText(item.phone?:"")
            helper.getView<TextView>(R.id.name).setText(item.fullName?:"")

            // Rows are recycled, so the checkbox is set in both branches; otherwise a reused view
            // would keep the last row's state. Every item must carry defaultCard, because of the
            // !!.
            if (item.defaultCard!!){
                iconView.isChecked = true;
            }else{
                iconView.isChecked = false;
            }
        }

    }
    /**
     * Starts as an empty model, so a default change made before any load clears the flag on this
     * detached object only.
     */
    var TempModle= JzCardModle()

    /**
     * Deletes the card with the given id, and on code 0 reloads the list; code 1 shows the server
     * message, and any other code only closes the dialog, which the caller has already shown.
     */
    fun Delete(string: String){
        ConstantViewMolde.getToken()?.let {
            IpUrl.ins.instance!!.DeleteJZ(it,string)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<HoleResponse<String>> {
                    override fun onError(e: Throwable?) {

                        dialog?.dismiss()
                    }

                    override fun onNext(t: HoleResponse<String>?) {
                        dialog?.dismiss()
                        if (t?.code==0){
                            // getZIXUN appends with addAll, so the list must be emptied first or
                            // every row would show twice after a delete; the adapter is told, so
                            // no row of the old list stays to be tapped if the reload fails.
                            list.clear()
                            adapter?.notifyDataSetChanged()
                            getZIXUN()
                        }else if (t?.code == 1){
                            RxToast.normal(t.msg?:"");
                        }
                    }

                    override fun onCompleted() {

                    }

                })
        }
    }
    /**
     * Shows the loading dialog, fetches the cards, appends them to list and remembers the default
     * one in TempModle.
     */
    fun getZIXUN(){
        dialog?.show()
        ConstantViewMolde.getToken()?.let {
            IpUrl.ins.instance!!.SearchJZ(it)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Observer<HoleResponse<ArrayList<JzCardModle>>> {
                    override fun onError(e: Throwable?) {
                        dialog?.dismiss()
                    }

                    override fun onNext(t: HoleResponse<ArrayList<JzCardModle>>?) {
                        dialog?.dismiss()
                        if (t?.data != null && t.code == 0){
                            list.addAll(t.data!!);

                            // If several cards are flagged, the last one wins: with items 0 and 2
                            // flagged, TempModle ends as item 2. If none is flagged, TempModle
                            // keeps its earlier value.
                            for (i in 0..list.size-1){
                                if (list.get(i).defaultCard==true){
                                    TempModle = list[i]
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        }else{
                            // Also reached when data is null but the code is 0; the message may
                            // then be empty.
                            RxToast.normal(t?.msg?:"");
                        }
                    }

                    override fun onCompleted() {

                    }

                })
        }


    }
    // Back from CreatCardAct: the list is read again, with the card just added.
    override fun onRestart() {
        super.onRestart()
        list.clear()
        adapter?.notifyDataSetChanged()
        getZIXUN()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.peoplecard_act)

        arrow_back.setOnClickListener {
            finish()
        }
        val layoutManager=LinearLayoutManager(this)
        elec_recycle.setLayoutManager(layoutManager)
        adapter=PeopleAdapter(R.layout.elecard_item,list)
        elec_recycle.setAdapter(adapter)
        adapter?.notifyDataSetChanged()
        // throttleFirst lets only the first tap in each 1.5 s window through, so a quick double
        // tap opens one notice dialog.
        add_people.let { it ->
            it.clicks().throttleFirst(1500, TimeUnit.MILLISECONDS).subscribeOn(
                io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe{
                    dialogShow()
                }
        }
        dialog= RxDialog(this, R.layout.dialog_loading)
        // The loading dialog can't be closed by tapping outside it, so it stays up until a request
        // callback dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Tapping a row makes that card the default on the server; on success only the local flags
        // change, and the list is not fetched again.
        adapter?.setOnItemClickListener { adapter, view, position ->
            dialog?.show()
            ConstantViewMolde.getToken()?.let {
                IpUrl.ins.instance!!.SetDefultJz(it,list[position].id.toString())
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Observer<HoleResponse<String>> {
                        override fun onError(e: Throwable?) {
                            dialog?.dismiss()
                        }

                        override fun onNext(t: HoleResponse<String>?) {
                            dialog?.dismiss()
                            if (t != null && t.code == 0){
                                // The order matters: if the tapped card is already the default,
                                // its flag is first cleared and then set again, so it ends as
                                // true.
                                TempModle.defaultCard = false
                                list[position].defaultCard = true
                                TempModle = list[position]
                                // Here adapter is the listener's non-null parameter, not the
                                // nullable field.
                                adapter.notifyDataSetChanged()
                            }

                        }

                        override fun onCompleted() {

                        }

                    })
            }
        }
        // Tells child taps apart by comparing the tapped view with the view found at that position
        // for each id.
        adapter?.setOnItemChildClickListener { adapter, view, position ->

            if (view == adapter.getViewByPosition(elec_recycle, position, R.id.delete)) {
                dialog?.show()
                // A card with no id sends an empty string.
                Delete(list[position].id?:"")

            } else if (view == adapter.getViewByPosition(elec_recycle, position, R.id.sure)) {
            }
        }
        // First load, run after the adapter and loading dialog exist so that the reply can update
        // both.
        getZIXUN()
    }
}
