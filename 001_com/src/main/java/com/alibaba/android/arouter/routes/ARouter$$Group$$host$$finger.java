package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.customer.CustomerMiddlePageActivity;

import java.util.Map;

/**
 * Route table of module host, group finger: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$finger implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/finger/third_customer", RouteMeta.build(RouteType.ACTIVITY, CustomerMiddlePageActivity.class, "/finger/third_customer", "finger", null, -1, -2147483648));
  }
}
