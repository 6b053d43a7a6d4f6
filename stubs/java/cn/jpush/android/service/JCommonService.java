// Stand-in for JiGuang's JCommonService, the push SDK's service that the app extends (Receiver/
// PushService). The push stand-in needs no binding, so it offers none.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
