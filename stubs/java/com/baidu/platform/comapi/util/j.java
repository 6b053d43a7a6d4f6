// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the SDK's
// background executor, one daemon thread.
package com.baidu.platform.comapi.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class j {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "map");
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService b() {
        return EXECUTOR;
    }
}
