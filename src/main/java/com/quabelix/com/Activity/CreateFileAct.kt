/*
 * Collects a patient's details and submits them as a new record. Fields are pre-filled from a
 * DangAnModle passed in the intent, and person-type options are loaded from the server into a
 * bottom popup list. onCreate must set the layout before initview, then starts the person-type
 * fetch. The shared list feeds both the popup adapter and its click handler, and the chosen code
 * is kept in personType. On a successful submit, addHealth clears the task, opens EleCardDiscAct
 * with the returned record and updates the stored user.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding4.view.clicks
import com.kongzue.dialogx.datepicker.DatePickerDialog
import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.DocumentInfoModel
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.TypeModle
import com.quabelix.com.modle.UserModle
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements PopupWindow.OnDismissListener so that every way the person-type popup closes restores
 * the window's full opacity.
 */
class CreateFileAct : HoleBaseActivity(), PopupWindow.OnDismissListener {
    /**
     * Rebuilt on each openPopupWindow call; the previous instance is dismissed first if it is
     * still showing.
     */
    private var popupWindow: PopupWindow? = null
    private var view: View? = null
    private val listView: ListView? = null
    private var codelist=arrayListOf<Int>(15,1000,2000,3000,6000,6022,6023,6024,6026)
    private var nameList = arrayListOf<String>(
        "持卡病人",
        "自费",
        "公费",
        "本院",
        "其他",
        "大病统筹",
        "医保病人",
        "手册病人",
        "医保"
    )
    /**
     * Record passed under the "modle" extra; addHealth copies zjlx, zjhm and phone from it rather
     * than from the form.
     */
    var modle: DangAnModle? = null
    /**
     * Code of the person-type item last tapped in the popup, sent as persontype; it stays 0 until
     * a tap sets it.
     */
    var personType:Int=0
    /**
     * Written by the sex menu; the gender sent in addHealth is derived from the hzxb text, not
     * from this index.
     */
    var selectSexIndex:Int=-1
    /**
     * The popup adapter is given this same list instance, so clearing or refilling it changes what
     * the adapter shows.
     */
    private var list: ArrayList<TypeModle>? = ArrayList()
    /**
     * Only code 0 refills the list, taking code and name from each dictPersonType entry; other
     * codes show the server msg. onError does nothing, so a failed request leaves the list as it
     * was, empty on first load.
     */
    private fun getIdTypeAndPeopleTypeData() {
        // The request runs on the IO scheduler and results are observed on the main thread, so
        // list updates and toasts happen on the UI thread.
        IpUrl.getInstance()!!
            .getIdTypeAndPeopleType(ConstantViewMolde.token?:"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<DocumentInfoModel>?> {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(listHoleResponse: HoleResponse<DocumentInfoModel>?) {
                    when(listHoleResponse?.code){
                        0->{
                            // Clearing first keeps repeated fetches, such as a retry after tapping
                            // with an empty list, from duplicating entries.
                            list?.clear()
                            listHoleResponse?.data?.dictPersonType?.forEach {
                                list?.add(TypeModle().apply {
                                    this.code=it.code
                                    this.name=it.name
                                })
                            }
                        }
                        1->{
                            RxToast.normal(listHoleResponse?.msg?:"")
                        }
                        else->{
                            RxToast.normal(listHoleResponse?.msg?:"")
                        }
                    }

                }
            })
    }

    // 加载PopupWindow
    private fun openPopupWindow(dataBeans: ArrayList<TypeModle>) {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            }
        }
        view = LayoutInflater.from(this).inflate(R.layout.view_popupwindows, null)
        popupWindow = PopupWindow(
            view,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val textTitle = view?.findViewById<View>(R.id.text_title) as TextView
        val recyclerView = view?.findViewById<View>(R.id.recylerview) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Binds the list field, so a tapped position indexes the same data the row displayed.
        val adapter =
            PeopleAdapter(R.layout.file_select_item, list)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        // A tap writes the item's name into ryxz and its code into personType, then dismisses,
        // which restores the window alpha.
        adapter.setOnItemClickListener {
            adapter,view, position -> findViewById<TextView>(R.id.ryxz).text=list?.get(position)?.name
            this.personType=list?.get(position)!!.code
            popupWindow?.dismiss()
        }
        // The background drawable, focusable and outsideTouchable together let a tap outside the
        // popup or the back key close it.
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.animationStyle = R.style.PopupWindow
        //设置PopupWindow进入和退出动画
        val view1 = LayoutInflater.from(this).inflate(R.layout.createfile_act, null)
        // Shown full width at the bottom of the screen, with the popup window's animation style
        // applied.
        popupWindow!!.showAtLocation(view1, Gravity.BOTTOM, 0, 0)
        popupWindow!!.setOnDismissListener(this)
        setOnPopupViewClick(view!!)
        // Dims the activity to 30% opacity while the popup is open; onDismiss sets it back to 1.
        setBackgroundAlpha(0.3f)
    }

    // 取消按钮关闭弹窗
    private fun setOnPopupViewClick(view: View) {
        val cancle = view.findViewById<TextView>(R.id.tv_cancel)
        cancle.setOnClickListener { v: View? ->
            popupWindow?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.createfile_act)
        // The caller must supply a DangAnModle under "modle"; if the extra is missing, this cast
        // fails before the screen is built.
        modle = intent.getSerializableExtra("modle") as DangAnModle
        initview(modle!!)
        // Prefetching means the first tap on ryxz usually finds a filled list.
        getIdTypeAndPeopleTypeData()
        findViewById<TextView>(R.id.ryxz).setOnClickListener(View.OnClickListener {
            // With an empty list the tap only starts another fetch, so the user has to tap again
            // once the data arrives.
            if (list!!.isEmpty()){
                getIdTypeAndPeopleTypeData()
            }else {
                openPopupWindow(list!!)
            }
        })
        findViewById<Button>(R.id.create).apply {
            // throttleFirst drops clicks within 2000 ms of an accepted one; taps at 0 ms and 1500
            // ms submit once, and a tap at 2100 ms is accepted again.
            clicks().throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe {
                if (verfy()){
                    addHealth()
                }
            }
        }
    }

    /**
     * Checks fields in a fixed order and toasts only the first empty one. The insurance card field
     * ybkh is required only when the ryxz text equals 医保病人.
     */
    private fun verfy(): Boolean {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.hzxm).text)){
            RxToast.normal("请填写您的姓名")
            return false
        }else if(TextUtils.isEmpty(findViewById<TextView>(R.id.hzxb).text)){
            RxToast.normal("请选择您的性别")
            return false
        }else if (TextUtils.isEmpty(findViewById<TextView>(R.id.csrq).text)){
            RxToast.normal("请选择您的出生日期")
            return false
        }else if (TextUtils.isEmpty(findViewById<TextView>(R.id.lxdh).text)){
            RxToast.normal("请填写您的联系电话")
            return false
        }else if (TextUtils.isEmpty(findViewById<TextView>(R.id.idcard).text)){
            RxToast.normal("请填写您的证件号码")
            return false
        }else if (TextUtils.isEmpty(findViewById<TextView>(R.id.ryxz).text)){
            RxToast.normal("请选择人员性质")
            return false
        }else if(findViewById<TextView>(R.id.ryxz).text.equals("医保病人")){
          if (TextUtils.isEmpty(findViewById<EditText>(R.id.ybkh).text)){
              RxToast.normal("请填写医保卡号")
              return false
          }
        }
        return true
    }

    /**
     * Shows a loading dialog and builds a new record from the form fields, plus id type, id number
     * and phone from the intent model, then posts it.
     */
    fun addHealth() {
        val rxDialog=RxDialog(this)
        rxDialog.setContentView(R.layout.dialog_loading)
        rxDialog.show()
        val newMode =DangAnModle()
        newMode.idno=findViewById<TextView>(R.id.idcard).text.toString()
        newMode.zjlx=modle!!.zjlx
        newMode.zjhm=modle!!.zjhm
        // The trimmed text "男" gives 1; "女" or any other text gives 2.
        newMode.gender=if (findViewById<TextView>(R.id.hzxb).text.toString().trim().equals("男")) 1 else 2
        newMode.name=findViewById<EditText>(R.id.hzxm).text.toString()
        newMode.ickh=findViewById<EditText>(R.id.ybkh).text.toString()
        newMode.persontype=personType
        newMode.birthdate=findViewById<TextView>(R.id.csrq).text.toString()
        newMode.phone=modle!!.phone
        IpUrl.getInstance()!!
            .AddDanan(ConstantViewMolde.token?:"",newMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HoleResponse<DangAnModle?>?> {
                // The loading dialog is closed on completion and on error, and the error path also
                // shows a failure toast.
                override fun onCompleted() {
                    rxDialog.dismiss()}

                override fun onError(e: kotlin.Throwable?) {
             rxDialog.dismiss()
                    RxToast.normal("创建失败")
                }

                override fun onNext(t: HoleResponse<DangAnModle?>?) {
                    if (t?.code==0){
                        // finishAffinity finishes this activity and those below it in the task
                        // before EleCardDiscAct is started with the returned record.
                        ActivityCompat.finishAffinity(this@CreateFileAct)
                        startActivity(Intent(this@CreateFileAct,EleCardDiscAct::class.java).apply {
                            this.flags=Intent.FLAG_ACTIVITY_CLEAR_TOP
                            this.putExtra("modle",t?.data)
                        })

                        // Copies the returned fields into a fresh record for the cached user;
                        // t.data is dereferenced with !!, so a success response without data
                        // throws here.
                        var modle=DangAnModle()
                        modle.name=t?.data!!.name
                        modle.gender=t?.data!!.gender
                        modle.ickh=t?.data!!.ickh
                        modle.phone=t?.data!!.phone
                       modle.birthdate=t?.data!!.birthdate
                       modle.idno=t?.data!!.idno
                       modle.persontype=t?.data!!.persontype

                        // The stored user is cast to UserModle, its user record is replaced and it
                        // is saved back through SetUser.
                        var userModle= ConstantViewMolde.GetUser() as UserModle

                        userModle.user=modle
                       ConstantViewMolde.SetUser(userModle)

                    }else{
                        RxToast.normal(t?.msg?:"")
                    }
                }
            })
    }
    /**
     * For the id type where idTypeIsShenFenZheng is true, gender and birthdate come from the model
     * and no picker is attached. Otherwise arrow icons are shown and the sex menu and date picker
     * are wired, each throttled to one click per 2 s.
     */
    fun initview(modle: DangAnModle){
        when(modle.idTypeIsShenFenZheng){
            true->{
                // gender 1 shows "男"; any other value, including 0, shows "女".
                if (modle.gender==1){
                    findViewById<TextView>(R.id.hzxb).text="男"
                }else{
                    findViewById<TextView>(R.id.hzxb).text="女"
                }
                findViewById<TextView>(R.id.csrq).text= modle.birthdate?:""
            }
            false->{
               val ic=ContextCompat.getDrawable(findViewById<TextView>(R.id.csrq).context,R.drawable.my_arrow)
                findViewById<TextView>(R.id.csrq).setCompoundDrawablesWithIntrinsicBounds(null,null,ic,null)
                findViewById<TextView>(R.id.hzxb).setCompoundDrawablesWithIntrinsicBounds(null,null,ic,null)
                findViewById<RelativeLayout>(R.id.sex_layout).apply {
                                    clicks().throttleFirst(2000,TimeUnit.MILLISECONDS).subscribe {
                                        // The menu is anchored to hzxb and writes the chosen label
                                        // into it; that text is what verfy checks and addHealth
                                        // converts.
                                        PopMenu.show(findViewById<TextView>(R.id.hzxb)!!,sexlist).setOnMenuItemClickListener(object : OnMenuItemClickListener<PopMenu>{
                                            override fun onClick(dialog: PopMenu?, text: CharSequence?, index: Int): Boolean {
                                              findViewById<TextView>(R.id.hzxb).text=text
                                                selectSexIndex=index
                                                return false
                                            }
                                        }).setAlignGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).setOverlayBaseView(false)


                }}
                findViewById<RelativeLayout>(R.id.am_layout).apply {
                    clicks().throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe {
                        // Limits selection to 1900-01-01 through 2030-01-01 with 1990-01-01
                        // preselected. The picker's dateText is written verbatim and later sent as
                        // birthdate.
                        DatePickerDialog.build().setTitle("选择出生日期").setMinTime(1900 , 1 , 1).setMaxTime(2030, 1, 1).
                            setDefaultSelect(1990,1, 1).show(object : OnDateSelected() {
                                override fun onSelect(dateText: String?, year: Int, month: Int, day: Int) {
                                    findViewById<TextView>(R.id.csrq).text=dateText
                                }
                            })
                    }
                }
            }
        }

        // These fields are filled for both id types, with null values shown as empty text.
        findViewById<TextView>(R.id.lxdh).text=modle.phone?:""
        findViewById<TextView>(R.id.idcardtype).text=modle.zhengJianLexingName
        findViewById<TextView>(R.id.idcard).text=modle.idno?:""
        findViewById<EditText>(R.id.ybkh).setText(modle.ickh?:"")
        findViewById<EditText>(R.id.hzxm).requestFocus()
        // Focuses the name field and asks for the soft keyboard to be shown.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
    /**
     * Menu labels; index 0 is "男" and index 1 is "女", which is what selectSexIndex records.
     */
    private var sexlist=arrayListOf<CharSequence>("男","女")

/**
 * Renders each TypeModle as its name in the content view of file_select_item.
 */
inner class PeopleAdapter
    (
    layoutResId: Int,
    data: java.util.ArrayList<TypeModle>?
) : BaseQuickAdapter<TypeModle, BaseViewHolder>(layoutResId, data) {
    override fun convert(
        helper: BaseViewHolder,
        item: TypeModle
    ) {
        helper.getView<TextView>(R.id.content).setText(item.name)
    }
}


override fun onDismiss() {
    setBackgroundAlpha(1f)
}

/**
 * The window's attributes must be assigned back for the alpha change to apply; this affects the
 * whole activity window.
 */
fun setBackgroundAlpha(alpha: Float) {
    val params = window.attributes
    params.alpha = alpha
    window.attributes = params
}
}
