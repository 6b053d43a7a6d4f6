/*
 * Logs headset plug events by reading the "state" and "microphone" int extras. Any nonzero value
 * counts as true and a missing extra counts as false, and both flags are logged.
 */
package com.quabelix.com.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 耳机插拔广播
 */
public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean pluggedIn = intent.getIntExtra("state", 0) != 0;
        String name =  intent.getStringExtra("name");
        boolean hasMic = intent.getIntExtra("microphone", 0) != 0;
        Log.e("HeadsetReceiver", String.format("耳机插入: %b, 有麦克风: %b", pluggedIn, hasMic));
    }
}
