package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.beltetor.solo.view.setting.FingerTvLoginActivity;

import java.util.Map;

/**
 * Route table of module host, group scan: its @Route classes and their @Autowired parameters. */
public class ARouter$$Group$$host$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/main", RouteMeta.build(RouteType.ACTIVITY, FingerTvLoginActivity.class, "/scan/main", "scan", null, -1, -2147483648));
  }
}
