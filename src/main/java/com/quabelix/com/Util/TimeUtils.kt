/*
 * Time helpers for a five-minute countdown. getFormattedRemainingTime measures how much of the
 * window is left since a creation timestamp and returns it as "mm:ss". dateTimeStringToTimestamp
 * turns "yyyy-MM-dd HH:mm:ss" strings into epoch milliseconds through one shared formatter.
 * startCountDown drives a TextView from now until an end time, rewriting it every second and
 * showing a fixed message at the end before running an optional callback.
 */
package com.quabelix.com.Util

import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
    /**
     * Elapsed time is only capped from above. If createTime lies one minute in the future, the
     * duration is negative, so the result is 6 minutes and shows "06:00".
     */
    @JvmStatic
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun getFormattedRemainingTime(createTime: Long): String {

        // 获取当前的系统时间
        val currentTime: Long = System.currentTimeMillis()

        // 最大的距过期剩余时间，以毫秒为单位，5分钟
        val maxRemainingTimeInMilliseconds = TimeUnit.MINUTES.toMillis(5)

        // 距过期剩余时间：5 分钟减去自创建时间起经过的时间（最多 5 分钟）
        val remainingTime = maxRemainingTimeInMilliseconds - minOf(
            Duration.between(
                Instant.ofEpochMilli(createTime),
                Instant.ofEpochMilli(currentTime)
            ).toMillis(),
            maxRemainingTimeInMilliseconds
        )

//进行格式化的转换,用于显示
        val remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(remainingTime)
        // Only the seconds within the current minute; 90 s elapsed gives "03:30" and anything past
        // 5 minutes gives "00:00".
        val remainingSeconds =
            TimeUnit.MILLISECONDS.toSeconds(remainingTime) % 60

        //进行内容显示
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            remainingMinutes,
            remainingSeconds
        )
    }

    @JvmStatic
    private val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * The default Locale is read once, when the object is first initialized, and that formatter is
     * reused by every parse call.
     */
    private val formatter = SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault())

    /**
     * 获取具体日期（yyyy-mm-dd hh：mm：ss）时间的毫秒数
     */
    @JvmStatic
    fun dateTimeStringToTimestamp(dateTimeStr: String): Long {
        // DateFormat.parse throws ParseException on text it cannot parse, so the 0L fallback below
        // applies only to a null result.
        val date = formatter.parse(dateTimeStr)
        return if (date != null) date.time else 0L
    }

    /**
     * 用于显示倒计时文本
     */
    @JvmStatic
    fun startCountDown(textView: TextView, endTimeMillis: Long,  onFinish: Runnable? = null) {

        val date = Date(System.currentTimeMillis())
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        //当前时间
        Log.e("=========", "当前时间System.currentTimeMillis() =" + sdf.format(date))

        Log.e("=========", "创建时间-5分钟之后的时间 endTimeMillis =" + sdf.format(endTimeMillis))

        //剩余时间
        Log.e("=========", "endTimeMillis - System.currentTimeMillis()==" + (endTimeMillis - System.currentTimeMillis()))

        Log.e("=========", "endTimeMillis - System.currentTimeMillis() formate==" + sdf.format(endTimeMillis - System.currentTimeMillis()))


        // The duration is measured from the moment of the call. An end time already past gives a
        // non-positive value, and CountDownTimer then calls onFinish at once, with no tick.
        val timer = object : CountDownTimer(endTimeMillis - System.currentTimeMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are the total seconds minus those in whole minutes. For example, 125000
                // ms gives 2 minutes and 125 - 120 = 5, so the text is "02:05".
                val timeLeft = String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                textView.text = timeLeft
                Log.e("=========", "timeLeft==$timeLeft")
            }

            override fun onFinish() {
                textView.text = "支付时间已截止。"
                // The callback runs after the deadline text has been set.
                onFinish?.run()
            }
        }

        timer.start()
    }

}
