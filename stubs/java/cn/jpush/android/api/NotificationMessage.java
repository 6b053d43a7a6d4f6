// Stand-in for JiGuang's NotificationMessage: a push notification with its extras (JSON text).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
