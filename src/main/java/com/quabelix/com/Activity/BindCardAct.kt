/*
 * Binds an identity document to the signed-in user by collecting an ID type, an ID number, a phone
 * number and an SMS code, then asking the server whether a record already exists. The ID-type
 * dictionary is fetched from the server: display names go into listIdType and full entries into
 * listDictIdType, in the same order, so the menu position saved in idTypeIndex picks the matching
 * type code later. The code button and the bind button run the same validation first; one then
 * requests an SMS code and the other calls jiandang. In jiandang, response code 1 with data opens
 * EleCardDiscAct and updates the cached user, while code 0 sends a prefilled DangAnModle to
 * CreateFileAct.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.jakewharton.rxbinding4.view.clicks
import com.kongzue.dialogx.dialogs.PopMenu
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.R
import com.quabelix.com.Utils.Timer
import com.quabelix.com.Utils.Utils
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.DangAnModle
import com.quabelix.com.modle.DocumentInfoModel
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.UserModle
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BindCardAct : HoleBaseActivity() {
    /**
     * Notice text: unbinding is possible only six months after binding, and the real name and ID
     * number must be entered so that a booked hospital visit can go ahead.
     */
    var content:String? = "注意事项\n" +
            "1. 身份绑定后需要至少六个月才能解绑。\n" +
            "2. 请您务必填写真实姓名与身份证号码，避免预约成功后无法在医院就诊。"

    /**
     * Both click handlers set this from the selected type label before validating; jiandang's
     * code-0 branch reads it to decide whether to derive birth date and gender from the ID number.
     */
    var idTypeIsShenFenZheng:Boolean = false
    var imageUrl:String = ""
    /**
     * Filled in onCreate from the "sex" entry of the "bundle" extra, or an empty string when the
     * bundle or the entry is missing.
     */
    var sex:String = ""
    private var list:ArrayList<DocumentInfoModel>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bindcard_act)
        // Loads the ID-type dictionary at start-up; on success that call also pops up the type
        // menu at once.
        getIdTypeAndPeopleTypeData()

        // 获取验证码
        findViewById<TextView>(R.id.vcode_text).setOnClickListener {
            // Checks run in order: a type must be chosen, the ID number is checked only for the
            // ID-card type, and then the phone number. The first failure shows a toast and stops
            // the handler, so no code is requested.
            try {
                if (TextUtils.isEmpty(
                        findViewById<TextView>(R.id.names).text.toString().trim()
                                .toString()
                    )
                ) {
                    RxToast.normal("请选择证件类型")
                    return@setOnClickListener
                }

                // The check matches the label text set from the menu, so only the entry whose
                // display name is exactly "身份证" gets ID-card validation.
                if (findViewById<TextView>(R.id.names).text.toString().trim()
                        .toString() == "身份证"
                ) {
                    idTypeIsShenFenZheng = true
                    if (!Utils.isValidIDCard(findViewById<EditText>(R.id.idcard).text.toString())) {
                        RxToast.normal("请填写正确身份证号")
                        return@setOnClickListener
                    }
                } else {
                    idTypeIsShenFenZheng = false
                }
                if (!Utils.isPhone(findViewById<EditText>(R.id.phone).text.toString())) {
                    RxToast.normal("请输入正确手机号")
                    return@setOnClickListener
                }
                getSmscode(findViewById<EditText>(R.id.phone).text.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        intent.getBundleExtra("bundle")?.get("name")

        // Pre-fills the phone field with the cached user's account, or leaves it empty when there
        // is no user.
        findViewById<EditText>(R.id.phone).setText(
            ConstantViewMolde.GetUser()?.account ?: ""
        )
        sex = (intent.getBundleExtra("bundle")?.get("sex") ?: "").toString()
        System.out.println(imageUrl)

        // throttleFirst passes the first click and drops any further click in the next 2000 ms, so
        // a double tap cannot finish twice.
        findViewById<ImageView>(R.id.arrow_back).clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                finish()
            })
        // Repeats the code-button checks and also requires a non-empty SMS code before calling
        // jiandang. The same 2000 ms throttle guards against duplicate submissions.
        findViewById<Button>(R.id.bind).clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                try {
                    if (TextUtils.isEmpty(
                            findViewById<TextView>(R.id.names).text.toString().trim()
                                .toString()
                        )
                    ) {
                        RxToast.normal("请选择证件类型")
                        return@subscribe
                    }
                    if (findViewById<TextView>(R.id.names).text.toString().trim()
                            .toString() == "身份证"
                    ) {
                        idTypeIsShenFenZheng = true
                        if (!Utils.isValidIDCard(
                                findViewById<EditText>(R.id.idcard).text.toString()
                            )
                        ) {
                            RxToast.normal("请填写正确身份证号")
                            return@subscribe
                        }
                    } else {
                        idTypeIsShenFenZheng = false
                    }
                    if (!Utils.isPhone(findViewById<EditText>(R.id.phone).text.toString())) {
                        RxToast.normal("请输入正确手机号")
                        return@subscribe
                    }
                    // Only emptiness is tested here; whether the code is correct is left to the
                    // server call in jiandang.
                    if (findViewById<EditText>(R.id.vcode).text.isEmpty()) {
                        RxToast.normal("请填写验证码")
                        return@subscribe
                    }
                    jiandang()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        // Opens the type menu, or re-fetches the dictionary first when no names are cached.
        findViewById<TextView>(R.id.names).apply {
            this.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    showIdTypeSelect()
                })
        }

    }

    /**
     * Requests the ID-type dictionary with the stored token, or an empty string if there is none.
     * The network call runs on an IO thread and results are delivered on the main thread.
     */
    private fun getIdTypeAndPeopleTypeData() {
        IpUrl.instance!!.getIdTypeAndPeopleType(com.quabelix.com.modle.ConstantViewMolde.token ?: "")
            .subscribeOn(Schedulers.io())//IO线程加载数据
            .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
            .subscribe(object : Observer<HoleResponse<DocumentInfoModel>> {
                override fun onNext(t: HoleResponse<DocumentInfoModel>?) {
                    when (t?.code){
                        0 -> {
                            t.data?.dictIdType?.forEach {
                                // Names are appended in server order, so menu index i matches
                                // listDictIdType[i] after the clear and addAll below.
                                listIdType?.add(it.name)
                            }
                            listDictIdType.clear()
                            // listDictIdType is replaced, not appended, so its contents always
                            // come from the latest response.
                            listDictIdType.addAll(t.data!!.dictIdType!!)
                            showSelectDialog()
                        }
                        1 -> RxToast.normal(t.msg ?: "")
                        else -> RxToast.normal(t?.msg ?: "")
                    }
                }
                // Failures are ignored here: no toast is shown and no retry is made, so the menu
                // stays empty until showIdTypeSelect fetches again.
                override fun onError(e: Throwable?) {
                }
                override fun onCompleted() {
                }
            })
    }

    /**
     * Shows a loading dialog while the SMS code is requested. The dialog is dismissed in
     * onCompleted on success and in onError on failure.
     */
    private fun getSmscode(phone: String) {
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        IpUrl.instance!!.getVcodes(phone)
            .subscribeOn(Schedulers.io())//IO线程加载数据
            .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
            .subscribe(object : Observer<HoleResponse<Int>> {
                override fun onCompleted() {
                    dialog.dismiss()
                }

                override fun onError(e: Throwable?) {
                    dialog.dismiss()
                    RxToast.error("验证码发送失败，请稍后重试", 5000)
                }

                override fun onNext(t: HoleResponse<Int>?) {
                    // Only code 0 starts the Timer on the code label with this activity. Code 1
                    // and any other code just show the server message.
                    when (t?.code) {
                        0 -> {
                            RxToast.normal("验证码发送成功", 5000)
                            Timer(
                                120000,
                                1000,
                                findViewById<TextView>(R.id.vcode_text),
                                this@BindCardAct
                            ).start()
                        }

                        1 -> RxToast.normal(t.msg ?: "")
                        else -> RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    /**
     * Stays -1 until a menu item is picked, and jiandang indexes listDictIdType with it, so a
     * selection must come first.
     */
    var idTypeIndex = -1
    var listDictIdType = ArrayList<DocumentInfoModel.DictIdTypeDTO>()
    /**
     * Builds a yyyy-MM-dd birth date from the number's date digits. For example,
     * "123456198007150011" gives substring(6,14) = "19800715", returned as "1980-07-15". A
     * 15-digit "123456800715001" gives "800715", prefixed with "19" to make "1980-07-15".
     */
    fun extractBirthDate(idNumber: String): String? {
        // require throws IllegalArgumentException unless the input is 15 digits, or 17 digits and
        // a check character (a digit or X).
        require(idNumber.matches(Regex("[\\d]{15}|[\\d]{17}[\\dXx]"))) { "Invalid ID number format." }
        // 18-character numbers hold an eight-digit date at positions 6 to 13. 15-digit numbers
        // hold a six-digit date, which is assumed to be in the 1900s.
        var date = if (idNumber.length == 18) {
            idNumber.substring(6, 14)
        } else {
            "19" + idNumber.substring(6, 12)
        }

        val year = date.substring(0, 4)
        val month = date.substring(4, 6)
        val day = date.substring(6, 8)

        return "$year-$month-$day"
    }
    /**
     * Sends the selected type code, the ID number, the phone number, the SMS code and the token to
     * getDocument. The branch taken depends on the response code, and a loading dialog stays up
     * until the call ends.
     */
    fun jiandang() {
        val dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()
        IpUrl.instance!!.getDocument(
            listDictIdType[idTypeIndex].code,
            findViewById<EditText>(R.id.idcard).text.toString(),
            findViewById<EditText>(R.id.phone).text.toString(),
            findViewById<EditText>(R.id.vcode).text.toString(), com.quabelix.com.modle.ConstantViewMolde.token ?: ""
        ).subscribeOn(Schedulers.io())//IO线程加载数据
            .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
            .subscribe(object : Observer<HoleResponse<DangAnModle>> {
                override fun onNext(t: HoleResponse<DangAnModle>?) {
                    // Code 1 means an existing record: with data the user is moved to the card
                    // screen, and without data the server message is shown.
                    if (t?.code == 1) {
                        if (t?.data != null) {
                            // finishAffinity closes this task's activities before EleCardDiscAct
                            // starts with FLAG_ACTIVITY_CLEAR_TOP and the returned record.
                            ActivityCompat.finishAffinity(this@BindCardAct)
                            val intent = Intent(this@BindCardAct, EleCardDiscAct::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra("modle", t.data)
                            startActivity(intent)
                            // Copies only the name, gender, card number, phone, birth date, ID
                            // number and person type into a new DangAnModle, which becomes the
                            // cached user's user field.
                            val dangAnModle = DangAnModle()
                            dangAnModle.name = t.data!!.name
                            dangAnModle.gender = t.data!!.gender
                            dangAnModle.ickh = t.data!!.ickh
                            dangAnModle.phone = t.data!!.phone
                            dangAnModle.birthdate = t.data!!.birthdate
                            dangAnModle.idno = t.data!!.idno
                            dangAnModle.persontype = t.data!!.persontype

                            // Requires GetUser() to return a UserModle, because a null or a
                            // different type makes this cast throw.
                            val objectUser = com.quabelix.com.modle.ConstantViewMolde.GetUser() as UserModle
                            objectUser.user = dangAnModle
                            com.quabelix.com.modle.ConstantViewMolde.SetUser(objectUser)

                        } else {
                            RxToast.normal(t?.msg ?: "")
                        }
                    } else if (t?.code == 0) {
                        // Code 0 means no record exists: the entered values are packed into a
                        // DangAnModle and sent to CreateFileAct so the user can create one.
                        val intent = Intent(this@BindCardAct, CreateFileAct::class.java)
                        val dangAnModle = DangAnModle()
                        dangAnModle.idno = findViewById<EditText>(R.id.idcard).text.toString()
                        dangAnModle.zjlx = listDictIdType[idTypeIndex].code
                        dangAnModle.zhengJianLexingName = findViewById<TextView>(R.id.names).text.toString()
                        dangAnModle.zjhm = findViewById<EditText>(R.id.idcard).text.toString()
                        // Birth date and gender are derived only for the ID-card type; other types
                        // pass just the number, the type code, the type name and the phone.
                        if (idTypeIsShenFenZheng) {
                            dangAnModle.idTypeIsShenFenZheng = true
                            Utils.getGenderByIdCard(findViewById<EditText>(R.id.idcard).text.toString())
                            dangAnModle.birthdate = extractBirthDate(dangAnModle.idno.toString()).toString()
                            // "男" maps to gender 1 and "女" to gender 2. Any other result shows a
                            // toast and returns before CreateFileAct is started.
                            if (Utils.getGenderByIdCard(findViewById<EditText>(R.id.idcard).text.toString()) == "男") {
                                dangAnModle.gender = 1
                            } else if (Utils.getGenderByIdCard(findViewById<EditText>(R.id.idcard).text.toString()) == "女") {
                                dangAnModle.gender = 2
                            } else {
                                RxToast.error("无效的身份证号")
                                return
                            }
                        } else {
                            dangAnModle.idTypeIsShenFenZheng = false
                        }
                        dangAnModle.phone = findViewById<EditText>(R.id.phone).text.toString()
                        intent.putExtra("modle", dangAnModle)
                        startActivity(intent)
                    } else {
                        RxToast.normal(t?.msg ?: "")
                    }
                }

                // Prints the error, dismisses the loading dialog and shows a generic failure
                // toast.
                override fun onError(e: Throwable?) {
                    System.out.println(e.toString())
                    dialog.dismiss()
                    RxToast.normal("识别失败")
                }

                override fun onCompleted() {
                    dialog.dismiss()
                }
            })
    }

    /**
     * Calls getVcode with an empty second argument and shows no loading dialog. Codes other than 0
     * show the server message, and errors are ignored.
     */
    private fun getSmscodes(phone: String) {
        IpUrl.instance!!.getVcode(phone, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
            .subscribe(object : Observer<HoleResponse<Int>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                }

                override fun onNext(t: HoleResponse<Int>?) {
                    when (t?.code) {
                        0 -> {
                        }

                        1 -> RxToast.normal(t.msg ?: "")
                        else -> RxToast.normal(t?.msg ?: "")
                    }
                }
            })
    }

    /**
     * Holds menu labels in the same order as listDictIdType. showIdTypeSelect fetches from the
     * server when this list is null or empty.
     */
    private var listIdType:ArrayList<CharSequence>? = ArrayList()
    fun showIdTypeSelect(){
        if (listIdType.isNullOrEmpty()){
            getIdTypeAndPeopleTypeData()
        } else {
            showSelectDialog()
        }
    }

     /**
      * Shows nothing when listIdType is null or empty. Otherwise it anchors a PopMenu to the type
      * label and, on selection, copies the chosen text to the label and saves its position.
      */
     fun showSelectDialog() {
        val typesis = listIdType
        if (typesis != null){
            if (typesis?.isNotEmpty() == true){
                val menu = PopMenu.show(findViewById(R.id.names), typesis)
                menu.onMenuItemClickListener =
                    OnMenuItemClickListener<PopMenu> { dialog, text, index ->
                        findViewById<TextView>(R.id.names).text = text
                        // This position is the index jiandang later uses into listDictIdType.
                        idTypeIndex = index
                        return@OnMenuItemClickListener false
                    }
                // Centers the menu horizontally, aligns it to the bottom, and keeps it from
                // covering the label it is anchored to.
                menu.alignGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                menu.isOverlayBaseView = false
            }

        }
    }
}
