// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the options of a
// trace overlay, giving the overlay they describe.
package com.baidu.mapapi.map.track;

public class TraceOptions {
    private final TraceOverlay overlay = new TraceOverlay();

    public TraceOverlay getOverlay() {
        return overlay;
    }
}
