// Stand-in for China UMS's UnifyPayPlugin, a billing service that cannot be had here. It never
// takes a payment: every request, and every WeChat result relayed to it, is answered as unpaid
// through the UnifyPayListener of the screen that last called getInstance.
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    private static final String UNPAID = "1000";
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        if (context instanceof UnifyPayListener) {
            INSTANCE.listener = (UnifyPayListener) context;
        }
        return INSTANCE;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        answerUnpaid();
    }

    public WXListener getWXListener() {
        return (context, resp) -> answerUnpaid();
    }

    private void answerUnpaid() {
        if (listener != null) {
            listener.onResult(UNPAID, "未支付");
        }
    }

    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }
}
