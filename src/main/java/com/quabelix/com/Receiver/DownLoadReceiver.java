/*
 * Broadcast receiver whose onReceive does nothing with any broadcast it gets.
 */
package com.quabelix.com.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DownLoadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }


}
