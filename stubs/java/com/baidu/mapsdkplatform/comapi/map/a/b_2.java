// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the listener that
// c_2 gives each trace overlay it adds.
package com.baidu.mapsdkplatform.comapi.map.a;

public interface b_2 {
}
