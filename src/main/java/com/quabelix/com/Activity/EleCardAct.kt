/*
 * Shows the signed-in user's visit cards in a list and lets them pick the default card, delete a
 * card, or start adding one after a notice dialog. onCreate sets up the RecyclerView, the loading
 * dialog and the click handlers, then calls getZIXUN, which fetches all cards on an IO thread and
 * appends them to list on the main thread. Every server call runs only when
 * ConstantViewMolde.token is non-null. The loading dialog opens before a request and closes in
 * onNext or onError. TempModle follows the card marked as default, so a later selection can clear
 * that card's flag locally.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EleCardAct : HoleBaseActivity() {
    /**
     * Rows shown by PeopleAdapter. getZIXUN only appends to this list, so every reload clears it
     * first.
     */
    internal var list = java.util.ArrayList<JzCardModle>()
    private var adapter: PeopleAdapter? = null
    var dialog: RxDialog? = null
    private val con = "1、保证患者就医安全，按国家网络安全要求，所有患者必须进行实名认证。\n" +
            "2、未实名认证的患者不能使用本院线上医疗服务。\n" +
            "3、实名认证: 身份证建卡绑卡:上传身份证照片，实名认证通过后，可在线建卡或绑定已有就诊卡。\n" +
            "4、限于北京市医保政策要求，暂不支持在线医保身份认证。\n" +
            "5、为保护患者权益，严禁未经允许绑定他人就诊卡，否则医院有权禁用您的账户，产生的一切不良后果由用户本人承担。"

    /**
     * The card currently flagged as default. It is replaced in getZIXUN and after a successful
     * SetDefultJz call, so only one row shows checked without a refetch.
     */
    var TempModle = JzCardModle()
    //没有绑卡的话就去绑卡
    private fun dialogShow() {
        val rxDialog = RxDialogSureCancel(this)
        rxDialog.setTitle("绑卡须知")
        rxDialog.setContent(con)
        // Left gravity and a 12 sp size keep the numbered rules readable as a list.
        rxDialog.contentView.gravity = Gravity.LEFT
        rxDialog.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        rxDialog.contentView.setTextColor(Color.parseColor("#050505"))
        rxDialog.sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rxDialog.cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        rxDialog.sureView.setTextColor(Color.parseColor("#376FE9"))
        rxDialog.cancelView.setTextColor(Color.parseColor("#376FE9"))
        rxDialog.titleView.setTextColor(Color.parseColor("#050505"))
        rxDialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        // setCancel gets the agree label and setSure gets the cancel label. So the cancel listener
        // is the path that opens CreatCardAct, and the sure listener only closes the dialog.
        rxDialog.setCancel("同意")
        rxDialog.setSure("取消")
        rxDialog.show()
        rxDialog.setCancelListener {
            rxDialog.dismiss()

            startActivity(
                Intent(
                    this@EleCardAct, CreatCardAct::class
                        .java
                )
            )
        }
        rxDialog.setSureListener { rxDialog.dismiss() }
    }

    //删除就诊卡
    fun Delete(string: String) {
        // The caller has already shown the loading dialog. Both onError and onNext dismiss it.
        ConstantViewMolde.token?.let { token ->
            IpUrl.ins.getInstance()!!.DeleteJZ(token, string)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<String>> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        dialog?.dismiss()

                    }

                    override fun onNext(norResponse: HoleResponse<String>?) {
                        dialog?.dismiss()
                        if (norResponse != null) {
                            // Code 0 empties list and refetches, so the rows match the server.
                            // Code 1 shows the server message. Any other code only closes the
                            // dialog.
                            when (norResponse.code) {
                                0 -> {
                                    list.clear()
                                    getZIXUN()
                                }
                                1 -> RxToast.normal(norResponse.msg ?: "")
                            }
                        }
                    }
                })
        }
    }

    //拿全部就诊卡列表
    fun getZIXUN() {
        // This method shows the loading dialog itself. After a successful delete, the dialog
        // closes in Delete's onNext and opens again here.
        dialog?.show()
        ConstantViewMolde.token?.let { token ->
            IpUrl.ins.getInstance()!!.SearchJZ(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HoleResponse<ArrayList<JzCardModle>>> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable?) {
                        dialog?.dismiss()

                    }

                    override fun onNext(norResponse: HoleResponse<ArrayList<JzCardModle>>?) {
                        dialog?.dismiss()
                        // Rows are appended only when all three checks pass. Otherwise the server
                        // message is toasted, or an empty string when the response is null.
                        if (norResponse != null && norResponse.data != null && norResponse.code == 0) {
                            list.addAll(norResponse.data!!)
                            // If several cards have defaultCard true, the one with the highest
                            // index wins. If none does, TempModle keeps its earlier value.
                            for (i in list.indices) {
                                if (list[i].defaultCard == true) {
                                    TempModle = list[i]
                                }
                            }
                            adapter?.notifyDataSetChanged()
                        } else {
                            RxToast.normal(norResponse?.msg ?: "")
                        }
                    }
                })
        }
    }

    // Back from CreatCardAct: the list is read again, with the card just added.
    override fun onRestart() {
        super.onRestart()
        // Clearing first stops the append in getZIXUN from adding the old rows a second time.
        list.clear()
        adapter?.notifyDataSetChanged()
        getZIXUN()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.elecard_act)
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.elec_recycle).layoutManager = manager
        adapter = PeopleAdapter(
            R.layout.elecard_item,
            list
        )
        findViewById<RecyclerView>(R.id.elec_recycle).adapter = adapter
        adapter!!.notifyDataSetChanged()
        // throttleFirst passes the first tap and drops others for 1500 ms. For example, taps at 0,
        // 800 and 1600 ms open the notice twice, at 0 and 1600.
        findViewById<LinearLayout>(R.id.add_people).clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                dialogShow()
            }
        // One loading dialog is shared by every request on this screen. It cannot be dismissed by
        // touching outside, so it stays open until a response arrives.
        dialog = RxDialog(this@EleCardAct, R.layout.dialog_loading)
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCanceledOnTouchOutside(false)
        //选择行事件
        adapter!!.setOnItemClickListener { adapter, view, position ->
            dialog?.show()
            // On code 0, the old default loses its flag and the tapped row gains it, so the
            // checkbox moves without a reload. Any other result leaves the rows unchanged.
            ConstantViewMolde.token?.let { token ->
                IpUrl.ins.getInstance()!!
                    .SetDefultJz(token, list[position].id.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<HoleResponse<String>> {
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable?) {
                            dialog?.dismiss()

                        }

                        override fun onNext(norResponse: HoleResponse<String>?) {
                            dialog?.dismiss()
                            if (norResponse?.code == 0) {
                                TempModle.defaultCard = false
                                list[position].defaultCard = true
                                TempModle = list[position]
                                adapter.notifyDataSetChanged()
                            }
                        }
                    })
            }
        }
        //选择select事件
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view) {

                // The clicked child view is matched by identity against the views at this
                // position. A tap on tmp1 deletes the card by its id, or by an empty string when
                // id is null.
                adapter.getViewByPosition(findViewById<RecyclerView>(R.id.elec_recycle), position, R.id.tmp1) -> {
                    dialog?.show()
                    Delete(list[position].id ?: "")
                }
                adapter
                    .getViewByPosition(findViewById<RecyclerView>(R.id.elec_recycle), position, R.id.sure) -> {
                }
            }
        }
        getZIXUN()
    }

    inner class PeopleAdapter(layoutResId: Int, data: ArrayList<JzCardModle>?) :
        BaseQuickAdapter<JzCardModle, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: JzCardModle) {
            val ischeck = helper.getView<CheckBox>(R.id.icon)
            // Registering tmp1 and sure sends their taps to the OnItemChildClickListener set in
            // onCreate.
            helper
                .addOnClickListener(R.id.tmp1)
                .addOnClickListener(R.id.sure)
            helper.getView<TextView>(R.id.level).text =
                Utils.MakeCardID(item.idCard ?: "")
            helper.getView<TextView>(R.id.phone).text = item.phone ?: ""
            helper.getView<TextView>(R.id.name).text = item.fullName ?: ""
            // defaultCard must be non-null here, because the !! throws otherwise. The checkbox
            // only reflects the flag; changing the default is done by the row click in onCreate.
            ischeck.isChecked = item.defaultCard!!

        }
    }

}
