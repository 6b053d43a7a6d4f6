/*
 * A CountDownTimer that locks a TextView while it counts. Each tick disables clicks, greys the
 * text and shows the label with the count. Finish restores clicks, the darker color and the bare
 * label.
 */
package com.quabelix.com.View

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView

class MytImer(
    millisInFuture: Long,
    countDownInterval: Long,
   textView: TextView ,
    label: String
) : CountDownTimer(millisInFuture, countDownInterval) {

   var textview :TextView? = null

   //间隔时间
   var interval:Long? = null
    var content = ""

    init {
        textview = textView
        interval = countDownInterval
        content=label
    }


    override fun onFinish() {
//恢复 点击事件
        textview?.setClickable(true);

//显示文本
        textview?.setText( "${content}" )

//颜色改变
        textview?.setTextColor(Color.parseColor("#333333"))
    }

    /**
     * The count is millisUntilFinished divided by the interval. For example, 59500 ms over 1000
     * gives 59, so the number is in seconds only when the interval is 1000 ms.
     */
    override fun onTick(millisUntilFinished: Long ) {
//去掉 点击事件
        textview?.setClickable(false);

//颜色改变
        textview?.setTextColor(Color.parseColor("#999999"))

//显示文本
        textview?.setText("${content}(${ millisUntilFinished/interval!!}s)")

    }


}
