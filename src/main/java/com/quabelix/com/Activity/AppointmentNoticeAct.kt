/*
 * Shows a notice page in a WebView under a loading dialog. Once the page reports full progress
 * without a main-page error, it reveals the bottom bar with the booking button. Tapping that
 * button needs the acknowledgement checkbox: if the box is unchecked, the bar shakes, the device
 * vibrates and a toast appears; if it is checked, DepartSelectAct opens and this screen closes. A
 * sticky EventBus event supplies the type string kept in messageLeixing, with registration in
 * onCreate and unregistration in onDestroy. The back key walks the WebView history before leaving
 * the screen.
 */
package com.quabelix.com.Activity

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Base.Myapplication
import com.quabelix.com.R
import com.quabelix.com.modle.MessageLeiXingEvent
import com.vondear.rxtools.view.RxToast
import com.vondear.rxtools.view.dialog.RxDialog
import kotlinx.android.synthetic.main.appointment_notice_act.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppointmentNoticeAct : HoleBaseActivity() {

    /**
     * Stays empty if no MessageLeiXingEvent was ever posted, and in that case postAction takes its
     * else branch.
     */
    var messageLeixing: String = ""

    /**
     * Set by an error of the page itself (not of its images or icons) and never reset. After one
     * failure, later successful navigation still leaves the button hidden.
     */
    private var isWebViewloadError = false
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.appointment_notice_act)
        // Because onMessageEvent is sticky, registering here at once delivers the last
        // MessageLeiXingEvent posted before this screen opened, so messageLeixing is set before
        // the user can tap the button.
        EventBus.getDefault().register(this)

        // Shown before loading starts and dismissed in onProgressChanged when progress reaches
        // 100.
        var dialog = RxDialog(this)
        dialog.setContentView(R.layout.dialog_loading)
        dialog.show()

        var webSetting = web.settings;//取得WebSetting对象
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH)//提高渲染的优先级
        web.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                //根据加载进度判断 页面是否加载完成
                if (newProgress == 100) {
                    //加载完成
                    dialog.dismiss()
                    // Progress may reach 100 again on later navigations inside this WebView. This
                    // check runs each time, and it only shows the bar and button, never hides
                    // them.
                    if (!isWebViewloadError){//加载成功
                        bottome_layout.visibility = View.VISIBLE
                        yuyue_button.visibility = View.VISIBLE
                    }
                }
            }
        }
        arrow_back.setOnClickListener {
            finish()
        }
        web.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // Only the page itself counts; a missing image or icon leaves the page usable.
                if (request?.isForMainFrame == true) isWebViewloadError = true
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                if (request?.isForMainFrame == true) isWebViewloadError = true
            }

            // Any SSL error sets the flag, including errors for images or icons, because no
            // request is passed to tell main-frame errors apart. The default handling in super
            // cancels the load.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                isWebViewloadError = true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        web.loadUrl("http://hospital.example/RegistrationNotice.html")
        yuyue_button.setOnClickListener {
            postAction()
        }

    }
    @RequiresApi(Build.VERSION_CODES.O)
    private fun postAction() {
        // With the box unchecked, nothing opens: the bar plays the shake animation, the device
        // vibrates for 300 ms and a toast asks the user to tick the box.
        if (!checkbox.isChecked) {
            var shake = AnimationUtils.loadAnimation(this, R.anim.shake_anim);//加载动画资源文件 
            bottome_layout.startAnimation(shake);//给组件播放动画效果 
            var vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(300)
            RxToast.normal("请勾选我已知晓")
        } else {
            //选择科室
            if ("0" == messageLeixing) {
                // Both types open the department list; OrderPayAct sends the type on as regtype.
                startActivity(Intent(Myapplication.mcontext, DepartSelectAct::class.java))
            } else {
                startActivity(Intent(Myapplication.mcontext, DepartSelectAct::class.java))
            }
            // Because the screen finishes after starting the department list, pressing back from
            // that list does not return to this notice.
            finish()
        }
    }

    @Subscribe(sticky = true)
    fun onMessageEvent(event: MessageLeiXingEvent) {
        //根据这个类型设置进入科室专家列表 还是院区科室列表
        messageLeixing = event.messageLeiXing
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * shouldOverrideUrlLoading keeps link taps inside this WebView, so back first steps through
     * those pages. Only when there is no earlier page does back close the screen.
     */
    override fun onBackPressed() {
        if (web.canGoBack()){
            web.goBack()
        }else{
            finish()
        }
    }
}
