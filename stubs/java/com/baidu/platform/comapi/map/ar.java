// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the style of a line
// (kind, colour and width).
package com.baidu.platform.comapi.map;

public class ar {
    int kind;
    int color;
    int width;

    public ar d(int kind) {
        this.kind = kind;
        return this;
    }

    public ar a(int color) {
        this.color = color;
        return this;
    }

    public ar b(int width) {
        this.width = width;
        return this;
    }
}
