// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the map view on a
// SurfaceView, holding its base map and the overlays added to it.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.SurfaceView;

import com.baidu.mapsdkplatform.comapi.map.a.a_2;
import com.baidu.mapsdkplatform.comapi.map.d_2;

import java.util.ArrayList;
import java.util.List;

public class MapSurfaceView extends SurfaceView {
    private final d_2 baseMap = new d_2();
    private final List<a_2> overlays = new ArrayList<>();

    public MapSurfaceView(Context context) {
        super(context);
    }

    public d_2 getBaseMap() {
        return baseMap;
    }

    public void addOverlay(a_2 overlay) {
        overlays.add(overlay);
    }

    public void removeOverlay(a_2 overlay) {
        overlays.remove(overlay);
    }
}
