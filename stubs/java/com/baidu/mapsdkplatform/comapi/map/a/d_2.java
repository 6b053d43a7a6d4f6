// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): c_2's listener of
// the trace overlays it adds.
package com.baidu.mapsdkplatform.comapi.map.a;

public class d_2 implements b_2 {
    private final c_2 manager;

    public d_2(c_2 manager) {
        this.manager = manager;
    }
}
