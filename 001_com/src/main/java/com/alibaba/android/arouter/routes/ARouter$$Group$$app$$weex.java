package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.partner.weex.PianoWeexActivity;

import java.util.Map;

/**
 * Route table of module app, group weex: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$app$$weex implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/weex/common", RouteMeta.build(RouteType.ACTIVITY, PianoWeexActivity.class, "/weex/common", "weex", new java.util.HashMap<String, ParamInfo>(){{put("url", new ParamInfo(true, "url", 8));put("weexId", new ParamInfo(true, "weexId", 4));put("isHideNavigationBar", new ParamInfo(true, "isHideNavigationBar", 3));}}, -1, -2147483648));
  }
}
