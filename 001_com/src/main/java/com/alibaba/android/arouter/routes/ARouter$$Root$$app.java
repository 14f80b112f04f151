package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route index of module app: the groups whose tables ARouter loads on first use.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app$$app.class);
    routes.put("course", ARouter$$Group$$app$$course.class);
    routes.put("lesson", ARouter$$Group$$app$$lesson.class);
    routes.put("live", ARouter$$Group$$app$$live.class);
    routes.put("material", ARouter$$Group$$app$$material.class);
    routes.put("message", ARouter$$Group$$app$$message.class);
    routes.put("musicsheet", ARouter$$Group$$app$$musicsheet.class);
    routes.put("path", ARouter$$Group$$app$$path.class);
    routes.put("product", ARouter$$Group$$app$$product.class);
    routes.put("teacher", ARouter$$Group$$app$$teacher.class);
    routes.put("user", ARouter$$Group$$app$$user.class);
    routes.put("webview", ARouter$$Group$$app$$webview.class);
    routes.put("weex", ARouter$$Group$$app$$weex.class);
    routes.put("yz", ARouter$$Group$$app$$yz.class);
  }
}
