// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): converts between
// latitude/longitude and map (spherical Mercator) coordinates in metres.
package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class CoordUtil {
    private static final double EARTH_RADIUS = 6378137.0;

    public static GeoPoint ll2mc(LatLng point) {
        double x = EARTH_RADIUS * Math.toRadians(point.longitude);
        double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(point.latitude) / 2));
        return new GeoPoint(y, x);
    }

    public static LatLng mc2ll(GeoPoint point) {
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(point.getLatitude() / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(latitude, Math.toDegrees(point.getLongitude() / EARTH_RADIUS));
    }
}
