// Stand-in for JiGuang's CmdMessage: the result of a command sent to the push service.
package cn.jpush.android.api;

public class CmdMessage {
}
