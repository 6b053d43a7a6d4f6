/*
 * Registers the "app" route group's two entries, an activity and a fragment, by adding their route
 * metadata to the map the router passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quabelix.com.Activity.AboutUsAct;
import com.quabelix.com.Fragment.MyFragments;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map key keeps its mixed case, while the path stored inside the metadata is the
    // lowercase form.
    atlas.put("/app/AboutUsAct", RouteMeta.build(RouteType.ACTIVITY, AboutUsAct.class, "/app/aboutusact", "app", null, -1, -2147483648));
    atlas.put("/app/MyFragments", RouteMeta.build(RouteType.FRAGMENT, MyFragments.class, "/app/myfragments", "app", null, -1, -2147483648));
  }
}
