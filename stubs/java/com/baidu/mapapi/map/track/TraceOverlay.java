// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): a trace (a line of
// points) drawn on the map, with its style and playback settings.
package com.baidu.mapapi.map.track;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapsdkplatform.comapi.map.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {
    public b_2 mListener;
    List<LatLng> points = new ArrayList<>();
    boolean animate = true;
    int animationTime = 300;
    int animationDuration = 0;
    int animationType = 0;
    int color = 0xAA0000FF;
    int width = 14;
    boolean trackMove = false;

    public List<LatLng> getPoints() {
        return points;
    }

    public boolean isAnimate() {
        return animate;
    }

    public int getAnimationTime() {
        return animationTime;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getAnimationType() {
        return animationType;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }

    public boolean isTrackMove() {
        return trackMove;
    }
}
