package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.partner.browser.YZWebActivity;

import java.util.Map;

/**
 * Route table of module app, group yz: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$app$$yz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/yz/webview", RouteMeta.build(RouteType.ACTIVITY, YZWebActivity.class, "/yz/webview", "yz", new java.util.HashMap<String, ParamInfo>(){{put("url", new ParamInfo(true, "url", 8));}}, -1, -2147483648));
  }
}
