// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): a Handler that
// passes each message to a(Message).
package com.baidu.platform.comapi.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class i extends Handler {
    public i(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        a(msg);
    }

    public void a(Message msg) {
    }
}
