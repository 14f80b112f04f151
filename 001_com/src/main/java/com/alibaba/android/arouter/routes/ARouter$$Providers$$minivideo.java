package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.beltetor.solo.minivideo.MiniVideoOutputService;

import java.util.Map;

/**
 * Provider index of module minivideo: each service interface and the route that implements it.
 */
public class ARouter$$Providers$$minivideo implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.beltetor.protocol.mini_video.MiniVideoProviderService", RouteMeta.build(RouteType.PROVIDER, MiniVideoOutputService.class, "/minivideo/output", "minivideo", null, -1, -2147483648));
  }
}
