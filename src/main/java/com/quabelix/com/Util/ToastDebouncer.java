/*
 * Shows an error toast unless the same text was shown within the last two seconds. A different
 * message is shown at once.
 */
package com.quabelix.com.Util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtools.view.RxToast;

public class ToastDebouncer {
    private static final int DEBOUNCE_DELAY_MS = 2000; // 防抖延迟时间（毫秒）

    private long lastToastTime;
    private String currentToastMessage;
    private Handler handler;

    public ToastDebouncer() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void showToastIfNeeded(String message) {
        long currentTime = System.currentTimeMillis();

        // Example: the same text at 0 ms and at 1500 ms shows once. At 2500 ms it shows again,
        // because the gap is over 2000.
        if (!message.equals(currentToastMessage) || (currentTime - lastToastTime) > DEBOUNCE_DELAY_MS) {
            currentToastMessage = message;
            lastToastTime = currentTime;

            // 在这里显示 Toast 提示
            RxToast.error(message, Toast.LENGTH_LONG);
        }
    }
}
