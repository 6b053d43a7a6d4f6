// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the style of a
// line's background (colour and width).
package com.baidu.platform.comapi.map;

public class ap {
    int color;
    int width;

    public ap a(int color) {
        this.color = color;
        return this;
    }

    public ap b(int width) {
        this.width = width;
        return this;
    }
}
