/*
 * Runs an Android countdown that starts as soon as the object is built, records the remaining
 * milliseconds on each one-second tick, and calls the listener when it reaches zero.
 * getTimeLeftString formats the last recorded value, and cancel stops the countdown before it
 * finishes.
 */
package com.quabelix.com.Util;

import android.os.CountDownTimer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CountDownTimerUtil {

    private CountDownTimer countDownTimer;
    private OnCountDownFinishListener listener;
    private long remainingTimeInMillis;

    public CountDownTimerUtil(long initialTimeInMillis, OnCountDownFinishListener listener) {
        this.remainingTimeInMillis = initialTimeInMillis;
        this.listener = listener;
        start();
    }

    private void start() {
        countDownTimer = new CountDownTimer(remainingTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTimeInMillis = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                listener.onCountDownFinish();
            }
        }.start();
    }

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public String getTimeLeftString() {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainingTimeInMillis);
        // Seconds left over after whole minutes: 125000 ms gives 2 minutes and 125 - 120 = 5
        // seconds, shown as 02:05.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingTimeInMillis) - TimeUnit.MINUTES.toSeconds(minutes);

        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }
}
