package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route index of module partner (the plug-in in 002_com): the groups whose tables ARouter loads on first use.
 */
public class ARouter$$Root$$partner implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$partner$$app.class);
    routes.put("lesson", ARouter$$Group$$partner$$lesson.class);
    routes.put("live", ARouter$$Group$$partner$$live.class);
    routes.put("message", ARouter$$Group$$partner$$message.class);
    routes.put("musicsheet", ARouter$$Group$$partner$$musicsheet.class);
    routes.put("user", ARouter$$Group$$partner$$user.class);
  }
}
