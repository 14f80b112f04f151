package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.minivideo.MiniVideoOutputService;

import java.util.Map;

/**
 * Route table of module minivideo, group minivideo: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$minivideo$$minivideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/minivideo/output", RouteMeta.build(RouteType.PROVIDER, MiniVideoOutputService.class, "/minivideo/output", "minivideo", null, -1, -2147483648));
  }
}
