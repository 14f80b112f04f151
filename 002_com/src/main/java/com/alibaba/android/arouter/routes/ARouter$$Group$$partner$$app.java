package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.ParamInfo;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.plugin.partner.main.MainActivity;

import java.util.Map;

/**
 * Route table of module partner, group app: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$partner$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/tabbar", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/tabbar", "app", new java.util.HashMap<String, ParamInfo>(){{put("isFromLogin", new ParamInfo(true, "isFromLogin", 0));}}, -1, -2147483648));
  }
}
