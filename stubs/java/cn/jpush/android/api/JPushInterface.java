// Stand-in for JiGuang's JPushInterface (push service; not served). It keeps the device's
// registration id and alias in the app's SharedPreferences file "jpush" and, as the push service
// does, answers each alias call with a broadcast (action RECEIVE_MESSAGE, to this app's package)
// that reaches the app's JPushMessageReceiver declared for that action in the manifest.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static void init(Context context) {
        if (getRegistrationID(context).isEmpty()) {
            preferences(context).edit().putString("registration_id", UUID.randomUUID().toString()).commit();
        }
    }

    public static void setDebugMode(boolean debug) {
    }

    public static String getRegistrationID(Context context) {
        return preferences(context).getString("registration_id", "");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        preferences(context).edit().putString("alias", alias).commit();
        answerAlias(context, sequence, alias);
    }

    public static void getAlias(Context context, int sequence) {
        answerAlias(context, sequence, preferences(context).getString("alias", null));
    }

    public static void deleteAlias(Context context, int sequence) {
        preferences(context).edit().remove("alias").commit();
        answerAlias(context, sequence, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    private static void answerAlias(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName())
                .putExtra("sequence", sequence).putExtra("alias", alias));
    }
}
