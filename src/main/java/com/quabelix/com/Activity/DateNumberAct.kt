/*
 * Shows an appointment passed in the intent, counts down a five-minute payment window from its
 * creation time, and collects the online-consultation choice, the notice acknowledgement and the
 * payment method. Pressing the pay button, throttled and gated on the acknowledgement, calls
 * getpay. getpay posts the appointment id, a regtype derived from isRemote and tradType to the
 * server. A successful reply's appPayRequest is serialized to JSON and handed to UnifyPayPlugin,
 * using the channel picked by typetag. EventBus registration in onCreate is paired with
 * unregistration in onDestroy, and a "0000" message closes the task's activities.
 */
package com.quabelix.com.Activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.baidu.ocr.sdk.utils.LogUtil
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.google.gson.GsonBuilder
import com.jakewharton.rxbinding4.view.clicks
import com.quabelix.com.R
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.IpUrl
import com.quabelix.com.InterFace.MessageEventx
import com.quabelix.com.InterFace.RetrofitUrl
import com.quabelix.com.Utils.JsonUtil
import com.quabelix.com.Util.TimeUtils
import com.quabelix.com.View.MytImer
import com.quabelix.com.modle.ConstantViewMolde
import com.quabelix.com.modle.GhModle
import com.quabelix.com.modle.GhRequest
import com.quabelix.com.modle.HoleResponse
import com.quabelix.com.modle.payRequest
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import com.vondear.rxtools.view.dialog.RxDialogSure
import com.vondear.rxtools.view.dialog.RxDialogSureCancel

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DateNumberAct : HoleBaseActivity(), UnifyPayListener {
  // 0：未勾选  1：勾选
  var regtype: String = ""
  /**
   * Filled from the intent in onCreate; getpay dereferences it with !!, so it must be set before
   * paying.
   */
  var modle: GhModle? = null
  /**
   * tradType and typetag must change together: every payment handler sets 1 with "WxPay" or 2 with
   * "AliPay", and the defaults match the Alipay pair.
   */
  var tradType: String = "AliPay"
  var typetag: Int = 2  //1: wx  2:Ali
  /**
   * Online-consultation flag mirrored by the selected state of the remote image; turning it on
   * requires an ID number, an age check and agreement to the consent dialog.
   */
  var isRemote: Boolean = false
  /**
   * Acknowledgement flag mirrored by the remotes image; the pay button refuses to call getpay
   * until it is true.
   */
  var isRemotes: Boolean = false
  private val ENV_ALIPAY_UAT = 4
  val mCurrentEnvironment = ENV_ALIPAY_UAT

  override fun onResult(code: String?, message: String?) {

  }


  /**
   * Runs when the payment countdown ends; any exception while building or showing the dialog is
   * caught and ignored, so the countdown callback never throws.
   */
  private fun dialogShow() {
    try {
      val rxDialogSure = RxDialogSure(this)
      rxDialogSure.setTitle("提示")
      rxDialogSure.setContent("支付时间已截止，请重新预约。")
      rxDialogSure.contentView.gravity = Gravity.LEFT
      rxDialogSure.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) // 设置字号
      rxDialogSure.contentView.setTextColor(Color.parseColor("#050505")); // 设置字颜色
      rxDialogSure.sureView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      rxDialogSure.sureView.setTextColor(Color.parseColor("#376FE9"))
      rxDialogSure.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
      rxDialogSure.titleView.setTextColor(Color.parseColor("#050505")); // 设置字颜色

      rxDialogSure.setSure("我知道了")

      rxDialogSure.show()
      rxDialogSure.setSureListener(View.OnClickListener { rxDialogSure.dismiss() })
    } catch (e: Exception) {

    }

  }


  /**
   * The loading dialog is shown before the request and dismissed only from onCompleted or onError.
   */
  fun getpay() {
    val dialog = RxDialog(this);

    dialog.setContentView(R.layout.dialog_loading);

    dialog.show();
    if (isRemote) {
      regtype = "1"
    } else {
      regtype = "0"
    }
    val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()

    val request = GhRequest()
    request.appointid = modle!!.appointid
    request.regtype = regtype
    request.tradeType = tradType

    val token = ConstantViewMolde.getToken()
    // Without a token no request is sent.
    if (token != null) {

      val httpManager: RetrofitUrl? = IpUrl.ins.instance
      // Work runs on the IO scheduler and results are observed on the main thread, so the dialog
      // and toast calls in the callbacks touch views on the UI thread.
      httpManager!!.PostPay(request, token!!)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(object : Observer<HoleResponse<payRequest>> {
            override fun onCompleted() {
              dialog.dismiss()
            }

            override fun onError(e: Throwable) {
              dialog.dismiss()

            }

            override fun onNext(t: HoleResponse<payRequest>?) {

              // Success needs code 0 and a non-null appPayRequest. For example, code 1 with a msg
              // toasts that msg, while code 0 with no appPayRequest and no msg shows nothing.
              if (t != null && t.data != null && t.data!!.appPayRequest != null
                      && t != null && t.code != null && t.code == 0) {
                // A typetag other than 1 or 2 launches no payment.
                when (typetag) {
                  1 -> {
                    payWX(JsonUtil.tojson(t?.data?.appPayRequest))
                  }

                  2 -> {
                    payAliPay(JsonUtil.tojson(t?.data?.appPayRequest))
                  }

                }

              } else {
                if (t != null && t.msg != null)
                  RxToast.normal(t.msg!!)
              }

            }
          })

    }

  }


  /**
   * Wraps the server's JSON in a UnifyPayRequest on channel "04", logs it and sends it through the
   * plugin bound to this activity.
   */
  internal fun payAliPay(
          appPayRequest: String
  ) {
    val request = UnifyPayRequest()
    request.payChannel = "04"
    request.payData = appPayRequest
    LogUtil.d("ddebug", "payZFB ===> " + request.payData)
    UnifyPayPlugin.getInstance(this).sendPayRequest(request)
  }

  /**
   * Same as payAliPay but on channel "01".
   */
  internal fun payWX(
          appPayRequest: String
  ) {
    val request = UnifyPayRequest()
    request.payChannel = "01"
    request.payData = appPayRequest

    LogUtil.d("ddebug", "payWX ===> " + request.payData)
    UnifyPayPlugin.getInstance(this).sendPayRequest(request)
  }


  override
  fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.datenumber_act)
    val returnview = findViewById<ImageView>(R.id.arrow_back)
    returnview.setOnClickListener {
      finish()
    }

      // Paired with the unregister in onDestroy so the subscriber is not kept after the activity
      // is destroyed.
      EventBus.getDefault().register(this)

    // The hard cast throws if the extra is absent or of another type, so when onCreate continues,
    // modle is non-null.
    modle = intent.getSerializableExtra("modle") as GhModle
    modle?.let {
      findViewById<TextView>(R.id.danhao).text = it.appointid ?: ""
      findViewById<TextView>(R.id.docname).text = it.uname ?: ""
      findViewById<TextView>(R.id.doctor).text = it.doctname ?: ""

      findViewById<TextView>(R.id.ks).text = it.regname
      findViewById<TextView>(R.id.date).text = it.clinicdate + " " + it.clinictime
      // The fee is shown between the currency sign and unit; for example, fee 25 displays "￥25元".
      findViewById<TextView>(R.id.feiyong).text = "￥" + it.fee + "元"

      findViewById<TextView>(R.id.notice_time).text = it.clinictime ?: ""
      findViewById<TextView>(R.id.keshi).text = it.createtime ?: ""

      val color: SpannableStringBuilder = SpannableStringBuilder("我知道了（必选）")
      val fcs: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.red))
      // Index 4 skips the four characters of "我知道了", so only "（必选）" (indices 4 to 8) turns red.
      color.setSpan(fcs, 4, color.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      findViewById<TextView>(R.id.texts).setText(color)

      // The deadline is the creation timestamp plus 300000 ms; for example, created at 10:00:00
      // means dialogShow fires at 10:05:00.
      var startTime = TimeUtils.dateTimeStringToTimestamp(it.createtime
              ?: "")
      // 结束时间：设置为预约时间后的5分钟 5*60*1000
      findViewById<TextView>(R.id.tv_daojishi)?.let { it1 ->
        TimeUtils.startCountDown(it1, startTime + TimeUnit.MINUTES.toMillis(5)) {
          dialogShow()
        }
      }

    }

    // Turning the option off is immediate; turning it on does nothing when the user has no ID
    // number.
    findViewById<LinearLayout>(R.id.hole2).setOnClickListener {

      if (isRemote == true) {
        findViewById<ImageView>(R.id.remote).isSelected = !isRemote
        isRemote = !isRemote
      } else {
        val user =  com.quabelix.com.modle.ConstantViewMolde.GetUser()
        var idno: String? = user?.user?.idno

        if (!TextUtils.isEmpty(idno)) {

          val user =  com.quabelix.com.modle.ConstantViewMolde.GetUser()
          val idno = user?.user?.idno
          val instance = Calendar.getInstance()
          val nowYear = instance[Calendar.YEAR]
          // Characters 6 to 9 of an 18-digit resident ID are the birth year. Age is the year
          // difference only, ignoring the birthday. A differing length or non-digits there would
          // throw.
          val substring = idno!!.substring(6, 10)
          val inthisy = nowYear - Integer.parseInt(substring)
          // Differences of 12 or less are refused, and 13 passes.
          if (inthisy <= 12) {
            val rxDialogSure = RxDialogSure(this)
            rxDialogSure.show()
            rxDialogSure.titleView.text = "提示"
            rxDialogSure.contentView.text = ("年龄小于等于12岁，请选择线下就诊。")
            rxDialogSure.setSureListener {
              rxDialogSure.dismiss()
            }

            return@setOnClickListener
          }

          // Differences of 100 or more are refused, and 99 passes.
          if (inthisy >= 100) {
            val rxDialogSure = RxDialogSure(this)
            rxDialogSure.show()
            rxDialogSure.titleView.text = "提示"
            rxDialogSure.contentView.text = ("年龄大于等于100岁，请选择线下就诊。")
            rxDialogSure.setSureListener {
              rxDialogSure.dismiss()
            }

            return@setOnClickListener
          }


          val rxDialogSureCancel = RxDialogSureCancel(this)
          rxDialogSureCancel.show()
          val mytImer = MytImer(2000, 1000, rxDialogSureCancel.sureView, "同意")
          mytImer.start()

          rxDialogSureCancel?.apply {
            titleView.text = "知情同意书"
            contentView.text = "\t尊敬的用户您好！在使用“线上诊疗”功能之前，请您先仔细阅读以下须知。\n" +
                    "1.线上诊疗用户需同时满足以下三个 条件方可预约挂号：\n" +
                    "① 部分常见病和慢性病的患者\n" +
                    "② 线上复诊就诊患者年龄必须满12周岁及小于100周岁；\n" +
                    "③ 就诊患者年龄未满18周岁，或以其他形式被限制民事行为能力，请在监护人的陪同下使用线上复诊服务。\n" +
                    "2.放号时间：开放15天号源（含今日）供患者查询预约，每日8:00放号。\n" +
                    "3.挂号规则：在一个线上诊疗单元内，同一患者最多可预约两个不同科室（亚专业）号，同一科室（亚专业）可预约一个号；\n" +
                    "4.支付时效：预约成功后，请在5分钟之内完成挂号支付操作，超时系统将自动取消本次预约。\n" +
                    "5.医生会按照挂号顺序以短消息、APP消息的方式，发起问诊邀请，请您保持手机电量充足、网络畅通，在安静的环境中就诊。\n" +
                    "6.退号规则：线上诊疗请通过示例机构小程序或APP退号，截止时间为就诊日前一天16:30，过时不可退号。\n" +
                    "7.按照国家规定，医疗机构开展线上诊疗活动时，不得开具麻醉药品、精神药品、医疗用毒性药品、放射性药品等特殊管理药品的处方。如病情治疗需要上述药品，请您在线下门诊就诊。\n" +
                    "8.目前线上诊疗已开通药品配送服务，可选择物流配送或者到医院取药均可。\n" +
                    "9.为了保证就诊质量，请务必在就诊前提交病情资料，禁止提交违反国家法律法规的内容。如提交的资料不清晰、不能满足线上诊疗要求等，接诊医师有权利退号。\n" +
                    "拍舌诊照片注意：\n" +
                    "正确的拍摄舌象的方式：在白天自然光下，让患者面朝光线亮的地方，头略扬起，自然将舌伸出口外，尽量张口使舌体充分暴露，用手机进行拍摄；\n" +
                    "关掉相机美颜功能：手机因为自带美颜、滤镜或其他修饰功能，致使舌像太白或太红，这样拍出来的照片与原本舌象差距过大，影响医生对病情的综合判断。所以应关掉修饰功能或更换手机，并在拍摄后也要注意进行对比，尽量提高照片的保真度；\n" +
                    "避免舌苔染色：拍舌苔照片前半小时不可喝水或进食导致舌苔染色的食物，避免对真实舌象的判断造成干扰\n" +
                    "10.根据国家“实名就医”法规，患者就诊时需要准备好身份证进行线上验证；非患者本人就诊，医师不接诊；如有直系亲属陪诊，需要对患者本人进行视频信息采集。\n" +
                    "11.因线上诊疗存在局限性，如医师认为患者病情不适宜在线上进行接诊，医师有权利在接诊后发起退号，建议患者线下就诊。\n"

          }
          rxDialogSureCancel.setCancelListener(View.OnClickListener {
            rxDialogSureCancel.dismiss()
          })

          // Only agreeing turns the option on; cancelling leaves isRemote false.
          rxDialogSureCancel.setSureListener(View.OnClickListener {
            rxDialogSureCancel.dismiss()
            findViewById<ImageView>(R.id.remote).isSelected = !isRemote
            isRemote = !isRemote
          })
        }

      }

    }

    // Each click flips the acknowledgement required by the pay button.
    findViewById<LinearLayout>(R.id.holay).setOnClickListener {
      findViewById<ImageView>(R.id.remotes).isSelected = !isRemotes
      isRemotes = !isRemotes
    }

    findViewById<RelativeLayout>(R.id.wx_layout).setOnClickListener {
      // These four handlers keep the two checkboxes mutually exclusive and set the matching
      // typetag and tradType. Clicking a checkbox forces it checked, so tapping the checked one
      // never leaves both unchecked.
      findViewById<CheckBox>(R.id.wx_select).isChecked = true
      findViewById<CheckBox>(R.id.ali_select).isChecked = false
      typetag = 1; tradType = "WxPay"
    }

    findViewById<RelativeLayout>(R.id.yun_layout).setOnClickListener {
      // Only a toast is shown; the current payment selection stays as it was.
      RxToast.normal("暂不支持云闪付！")
    }

    findViewById<RelativeLayout>(R.id.ali_layout).setOnClickListener {
      findViewById<CheckBox>(R.id.wx_select).isChecked = false
      findViewById<CheckBox>(R.id.ali_select).isChecked = true
      typetag = 2; tradType = "AliPay"
    }

    findViewById<CheckBox>(R.id.wx_select).setOnClickListener {
      findViewById<CheckBox>(R.id.wx_select).isChecked = true
      findViewById<CheckBox>(R.id.ali_select).isChecked = false
      typetag = 1; tradType = "WxPay"
    }

    findViewById<CheckBox>(R.id.ali_select).setOnClickListener {
      findViewById<CheckBox>(R.id.wx_select).isChecked = false
      findViewById<CheckBox>(R.id.ali_select).isChecked = true
      typetag = 2; tradType = "AliPay"
    }

    // throttleFirst passes the first click and drops any others within 1500 ms. For example, taps
    // at 0 ms and 800 ms send one request, and a tap at 1600 ms sends another.
    val observable = findViewById<Button>(R.id.rady).clicks()
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
    observable.subscribe {
      if (isRemotes) {
        getpay()
      } else {
        RxToast.normal("请阅读完说明并勾选我知道了")
      }
    }

  }


  override fun onDestroy() {
    super.onDestroy()
      EventBus.getDefault().unregister(this)
  }

  /**
   * A null code throws at the !!. Code "0000" finishes this activity and those below it with the
   * same affinity in the task.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onReceiveMsg(message: MessageEventx) {
    if ((message.code!!.equals("0000"))) {
      ActivityCompat.finishAffinity(this@DateNumberAct)
    }
  }
}
