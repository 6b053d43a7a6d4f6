// Stand-in for JiGuang's JCollectionAuth, the switch for the push SDK's data collection. The push
// stand-in collects no data, so the switch has nothing to turn on or off.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
