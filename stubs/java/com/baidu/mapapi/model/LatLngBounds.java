// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the bounds of a set
// of points, gathered by its Builder.
package com.baidu.mapapi.model;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
    public static class Builder {
        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng point) {
            points.add(point);
            return this;
        }
    }
}
