// Stand-in for JiGuang's CustomMessage: a push message that shows no notification, with its
// extras (JSON text).
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
