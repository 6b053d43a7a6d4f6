// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the background task
// that adds the line of a trace overlay.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public class e implements Runnable {
    private final c_2 manager;
    private final TraceOverlay overlay;

    public e(c_2 manager, TraceOverlay overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        c_2.c(manager, overlay);
    }
}
