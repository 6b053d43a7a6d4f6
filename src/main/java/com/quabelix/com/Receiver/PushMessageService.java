/*
 * Handles JPush callbacks. Most of them are only logged; tapping a notification opens the main
 * screen, and alias results are handled for the logged-in account. Custom messages and arrived
 * notifications are passed to an empty String handler. Alias results are judged by the login state
 * at the time they arrive. While logged in, a failed set with the set sequence is retried after
 * 30000 ms, and a successful set stores a preference flag as true. While logged out, a failed
 * delete with the delete sequence is retried after 30000 ms, and a successful delete stores the
 * flag as false.
 */
package com.quabelix.com.Receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.utils.TextUtils;
import com.quabelix.com.Base.Myapplication;
import com.quabelix.com.MainActivity;
import com.quabelix.com.modle.ConstantViewMolde;

public class PushMessageService extends JPushMessageReceiver {
    private static final String TAG = "PushMessageService";

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onMessage(Context context, CustomMessage message) {
        Log.e(TAG, "[onMessage] " + message);
        // message.extra is a String, so this resolves to the empty String overload, not to the
        // CustomMessage overload that logs.
        processCustomMessage(context, message.extra);

    }

    private void processCustomMessage(Context context, CustomMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)

    private void processCustomMessage(Context context, String extras) {
    }

    @RequiresApi(api = Build.VERSION_CODES.M)

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // notificationExtras is a String too, so this call also picks the empty String overload.
        processCustomMessage(context, message.notificationExtras);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);

        // actionStart takes no context. Any Throwable it throws is printed to standard output and
        // never reaches the caller.
        try {
            MainActivity.actionStart();

        } catch (Throwable e) {
            System.out.println(e.toString());
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The intent must carry extras, because bundle is read below with no null check.
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Any value other than the three known extras falls through to the undefined-button log.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }


    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        // The superclass handling runs first; then the on state and the int source are logged.
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Leaves all handling to the JPushMessageReceiver default.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage.toString());
        // The login state when the result arrives, not when the request was sent, decides which
        // branch handles it.
        if (ConstantViewMolde.Companion.IsLogin()) {
            // Drops any pending delete-alias message on mHandler before deciding whether to retry.
            Myapplication.mHandler.removeMessages(Myapplication.MSG_DET_ALIAS);
            // Example: a nonzero error code, an empty alias and a sequence equal to
            // SET_JPUSH_ALIAS_SEQUENCE mean the set failed, so setAlias is called again with the
            // account and a delay of 30000.
            if (jPushMessage.getErrorCode() != 0 && TextUtils.isEmpty(jPushMessage.getAlias()) == true
                    && jPushMessage.getSequence() == Myapplication.SET_JPUSH_ALIAS_SEQUENCE) {
                //设置别名不成功时延迟半分钟后再重试
                Myapplication.setAlias(ConstantViewMolde.Companion.getUser().getAccount(), 30000);
            } else if (jPushMessage.getErrorCode() == 0 && TextUtils.isEmpty(jPushMessage.getAlias()) == false
                    && jPushMessage.getSequence() == Myapplication.SET_JPUSH_ALIAS_SEQUENCE) {
                // commit writes the flag synchronously, before the callback returns.
                Myapplication.editor.putBoolean("jpush_set_alias_sucess", true).commit();
            }
        } else {
            // Drops any pending set-alias message before handling delete results.
            Myapplication.mHandler.removeMessages(Myapplication.MSG_SET_ALIAS);
            // A nonzero error code with a non-empty alias and the delete sequence means the delete
            // failed, so deleteAlias is scheduled again after 30000.
            if (TextUtils.isEmpty(jPushMessage.getAlias()) == false && jPushMessage.getSequence() == Myapplication.DELETE_JPUSH_ALIAS_SEQUENCE
                    && jPushMessage.getErrorCode() != 0) {
                Myapplication.deleteAlias(30000);
            } else if (jPushMessage.getErrorCode() == 0 && jPushMessage.getSequence() == Myapplication.DELETE_JPUSH_ALIAS_SEQUENCE) {
                // A successful delete clears the flag whatever the alias field holds, because that
                // branch does not check the alias.
                Myapplication.editor.putBoolean("jpush_set_alias_sucess", false).commit();
            }
        }
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        // Leaves all handling to the JPushMessageReceiver default.
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


}
