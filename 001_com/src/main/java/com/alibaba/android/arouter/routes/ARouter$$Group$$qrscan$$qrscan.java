/*
 * Registers a single PROVIDER route, "/qrscan/output", in the "qrscan" group. The router resolves
 * the output service for that path as a service instead of starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.qrscan.output.QrscanOutputService;

import java.util.Map;

public class ARouter$$Group$$qrscan$$qrscan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/qrscan/output", RouteMeta.build(RouteType.PROVIDER, QrscanOutputService.class, "/qrscan/output", "qrscan", null, -1, -2147483648));
  }
}
