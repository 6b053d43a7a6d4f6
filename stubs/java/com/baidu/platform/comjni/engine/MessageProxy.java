// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the registry of
// handlers for the map engine's messages by message id. No engine runs here to send any.
package com.baidu.platform.comjni.engine;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageProxy {
    private static final Map<Integer, List<Handler>> HANDLERS = new HashMap<>();

    public static synchronized void registerMessageHandler(int what, Handler handler) {
        HANDLERS.computeIfAbsent(what, key -> new ArrayList<>()).add(handler);
    }

    public static synchronized void unRegisterMessageHandler(int what, Handler handler) {
        List<Handler> handlers = HANDLERS.get(what);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }
}
