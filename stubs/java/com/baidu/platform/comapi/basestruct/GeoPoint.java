// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): a point in map
// coordinates (northing as latitude, easting as longitude).
package com.baidu.platform.comapi.basestruct;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
