package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route index of module host: the groups whose tables ARouter loads on first use.
 */
public class ARouter$$Root$$host implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$host$$app.class);
    routes.put("cart", ARouter$$Group$$host$$cart.class);
    routes.put("discover", ARouter$$Group$$host$$discover.class);
    routes.put("finger", ARouter$$Group$$host$$finger.class);
    routes.put("forum", ARouter$$Group$$host$$forum.class);
    routes.put("live", ARouter$$Group$$host$$live.class);
    routes.put("mall", ARouter$$Group$$host$$mall.class);
    routes.put("scan", ARouter$$Group$$host$$scan.class);
    routes.put("search", ARouter$$Group$$host$$search.class);
    routes.put("teaching", ARouter$$Group$$host$$teaching.class);
    routes.put("tool", ARouter$$Group$$host$$tool.class);
    routes.put("user", ARouter$$Group$$host$$user.class);
  }
}
