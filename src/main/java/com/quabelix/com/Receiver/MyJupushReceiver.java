/*
 * Receives JPush broadcasts and dispatches them by intent action. Registration ids are only
 * logged. Custom messages, received notifications and opened notifications are all passed to
 * processCustomMessages, and any other action is only logged. processCustomMessages posts a local
 * notification only while the user is logged in; otherwise it just logs that a push arrived.
 */
package com.quabelix.com.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quabelix.com.R;
import com.quabelix.com.modle.ConstantViewMolde;

public class MyJupushReceiver extends BroadcastReceiver {

    private String TAG = "MyJupushReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every handled action must carry extras, because the branches below read from bundle with
        // no null check.
        Bundle bundle = intent.getExtras();

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收 Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理
            processCustomMessages(context, intent.getExtras());


        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "收到了通知");
            processCustomMessages(context, intent.getExtras());

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            String extras = intent.getExtras().getString("cn.jpush.android.EXTRA");
            processCustomMessages(context, intent.getExtras());

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Builds the notification on the "push" channel. On Android 8 and later that channel is
     * created first, and creating a channel that already exists again is allowed by the platform.
     */
    private void processCustomMessages(Context context, Bundle bundle) {


        if (ConstantViewMolde.Companion.IsLogin()) {

            // Android 8 and later show a notification only on one of the app's channels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "push");
            mBuilder.setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher);

            // 震动
            mBuilder.setVibrate(new long[]{10, 5});

            // 灯
            mBuilder.setLights(1, 0, 1);
            // 声音
            String mes = bundle.getString("cn.jpush.android.ALERT");


            //如果提示内容不为空则使用自定义消息提示音
            if (mes != null && !mes.equals("")) {
                // The sound is a raw resource, addressed by an android.resource URI built from the
                // package name and the resource id.
                mBuilder.setSound(Uri.parse("android.resource://"
                        + context.getPackageName() + "/" + R.raw.novoice));
            }
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is fixed at 1, so each new notification replaces the one still shown.
            nm.notify(1, mBuilder.build());

        } else {
            Log.d(TAG, "[MyReceiver] 接收到推送 但是未登录");
        }

    }
}
