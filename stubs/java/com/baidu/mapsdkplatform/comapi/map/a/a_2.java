// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the overlay that
// c_2 draws traces on: its lines, whether it shows, and how its lines are played back.
package com.baidu.mapsdkplatform.comapi.map.a;

import com.baidu.platform.comapi.map.ag;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final List<ag> lines = new ArrayList<>();
    private boolean show;
    private boolean animate;
    private int animationTime;
    private int animationDuration;
    private int animationType;

    public synchronized void SetOverlayShow(boolean show) {
        this.show = show;
    }

    public synchronized void clear() {
        lines.clear();
    }

    /** Asks for a redraw; without a renderer there is nothing to redraw. */
    public void a() {
    }

    public synchronized void a(boolean animate, int animationTime, int animationDuration, int animationType) {
        this.animate = animate;
        this.animationTime = animationTime;
        this.animationDuration = animationDuration;
        this.animationType = animationType;
    }

    public synchronized void a(ag line) {
        lines.add(line);
    }
}
