/*
 * Shows the about screen: app version, a back arrow, and a link that opens the filing page in a
 * web view. It also hides an entry to EnvironmentSwitchActivity. That entry opens only after both
 * the name label and the version label have each been tapped at least ten times. Once both counts
 * are reached, it opens on the next tap of either label or on a three-second press of the image.
 * The counters are never reset, so every later label tap opens the switch screen again. Presses on
 * the image share one CountDownTimer held in tim, which startLongPressTimer and stopLongPressTimer
 * replace and cancel.
 */
package com.quabelix.com.Activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import com.alibaba.android.arouter.facade.annotation.Route
import com.quabelix.com.Base.HoleBaseActivity
import com.quabelix.com.Hy.Constant
import com.quabelix.com.InterFace.MessageSubject
import com.quabelix.com.R
import com.quabelix.com.Receiver.ConService

@Route(path = "/app/AboutUsAct")
class AboutUsAct : HoleBaseActivity(), LifecycleOwner {
    /**
     * Used both as the total time and as the tick interval, so the timer ticks once at the start
     * and then only finishes.
     */
    val longPressDuration: Long = 3000 // 3秒，单位为毫秒
    private var longPressTime: Long = 0
    private var tim: CountDownTimer? = null
    /**
     * Both click counters live only as long as this activity instance; leaving the screen starts
     * them again at zero.
     */
    private var clickNameCount = 0
    private var clickBanbenCount = 0
    private var clickImgCount = 0
    var messobj: MessageSubject? = null
    var myService: ConService? = null
    var jiushu = 0
    var lifecycleRegistry: LifecycleRegistry? = null
    var longPressStartTime: Long = 0
    private var versionName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.about_act)
        val name = findViewById<TextView>(R.id.name)
        name.setOnClickListener {
        }
        try {
            // If the package lookup fails, versionName stays empty and the version label keeps its
            // layout text.
            versionName = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(versionName)) {
            findViewById<TextView>(R.id.banben).text = "版本：$versionName"
        }
        findViewById<ImageView>(R.id.arrow_back).setOnClickListener { finish() }
        //点击名称
        findViewById<TextView>(R.id.name).setOnClickListener {
            // Example: after ten name taps and nine version taps nothing opens; the tenth version
            // tap passes the check in that listener.
            clickNameCount++
            if (clickNameCount >= 10 && clickBanbenCount >= 10) {
                startActivity(Intent(this, EnvironmentSwitchActivity::class.java))
            }
        }
        //点击版本
        findViewById<TextView>(R.id.banben).setOnClickListener {
            clickBanbenCount++
            if (clickNameCount >= 10 && clickBanbenCount >= 10) {
                startActivity(Intent(this, EnvironmentSwitchActivity::class.java))
            }
        }
        findViewById<TextView>(R.id.beianhao_text).setOnClickListener {
            var ints = Intent(
                this@AboutUsAct,
                UniversalWebViewJumpActivity::class.java
            )
            ints.putExtra(Constant.WEBVIEW_URL_KEY, Constant.BEI_AN_HAO_URL)
            startActivity(ints)
        }
        // The press starts the timer, and lifting the finger or a cancelled gesture stops it, so
        // only a press held the full duration reaches onFinish.
        findViewById<ImageView>(R.id.ima).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressStartTime = System.currentTimeMillis()
                    // 开始长按倒计时
                    startLongPressTimer()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 结束长按倒计时
                    stopLongPressTimer()
                }
            }
            // 返回false，让onClick事件继续触发
            false
        }


    }

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that builds the activity; it only prints the thread and the message target.
     */
    var han: Handler = object : Handler() {//han handler
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            println("${Thread.currentThread()}当前线程")
            println("${msg.target} 消息 target ")
        }
    }


    /**
     * Any earlier timer is cancelled first, so a new press always restarts the full three seconds
     * instead of running two timers.
     */
    fun startLongPressTimer() {
        if (tim != null) {
            tim!!.cancel()
        }
        // CountDownTimer calls onTick as soon as it starts, so the gate is checked in onFinish
        // only, once the press has lasted longPressDuration.
        tim = object : CountDownTimer(longPressDuration, longPressDuration) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // The gate is checked at the end, so a long press before both counters reach ten
                // does nothing.
                if (clickBanbenCount >= 10 && clickNameCount >= 10) {
                    startActivity(Intent(this@AboutUsAct, EnvironmentSwitchActivity::class.java))
                }

            }
        }.start()
    }

    /**
     * Calling this with no timer started is harmless because of the null check.
     */
    fun stopLongPressTimer() {
        if (tim != null) {
            tim!!.cancel()
        }

    }
}
