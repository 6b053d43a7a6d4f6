// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): a line on the map:
// its points, its styles and whether the view follows it (c).
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public class ag {
    public boolean c;
    private final ap background;
    private ar style;
    private List<GeoPoint> points;

    public ag(ap background) {
        this.background = background;
    }

    public void a(List<GeoPoint> points) {
        this.points = points;
    }

    public void a(ar style) {
        this.style = style;
    }
}
