// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the map view on a
// TextureView, holding its base map and the overlays added to it.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.TextureView;

import com.baidu.mapsdkplatform.comapi.map.a.a_2;
import com.baidu.mapsdkplatform.comapi.map.d_2;

import java.util.ArrayList;
import java.util.List;

public class MapTextureView extends TextureView {
    private final d_2 baseMap = new d_2();
    private final List<a_2> overlays = new ArrayList<>();

    public MapTextureView(Context context) {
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
