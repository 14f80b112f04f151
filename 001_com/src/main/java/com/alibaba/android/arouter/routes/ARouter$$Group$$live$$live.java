package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.live.LiveOutputService;

import java.util.Map;

/**
 * Route table of module live, group live: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$live$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/output", RouteMeta.build(RouteType.PROVIDER, LiveOutputService.class, "/live/output", "live", null, -1, -2147483648));
  }
}
