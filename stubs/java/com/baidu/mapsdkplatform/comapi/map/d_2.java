// Stand-in for the Baidu map SDK (not served; the map renderer is not rebuilt): the base map of a
// map view.
package com.baidu.mapsdkplatform.comapi.map;

public class d_2 {
}
