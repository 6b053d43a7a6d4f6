// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the background task
// that adds again, after c_2 has cleared the overlay, the line of a trace overlay.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.mapapi.map.track.TraceOverlay;

public class f implements Runnable {
    private final c_2 manager;
    private final TraceOverlay overlay;

    public f(c_2 manager, TraceOverlay overlay) {
        this.manager = manager;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        c_2.c(manager, overlay);
    }
}
