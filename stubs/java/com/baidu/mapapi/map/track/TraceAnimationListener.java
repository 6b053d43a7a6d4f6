// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the listener of a
// trace overlay's playback.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;

public interface TraceAnimationListener {
    void onTraceAnimationUpdate(int percent);

    void onTraceAnimationFinish();

    void onTraceUpdatePosition(LatLng position);
}
