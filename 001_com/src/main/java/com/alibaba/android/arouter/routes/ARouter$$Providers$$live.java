package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.beltetor.solo.plugin.live.LiveOutputService;

import java.util.Map;

/**
 * Provider index of module live: each service interface and the route that implements it.
 */
public class ARouter$$Providers$$live implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.beltetor.protocol.c2c.C2CProviderService", RouteMeta.build(RouteType.PROVIDER, LiveOutputService.class, "/live/output", "live", null, -1, -2147483648));
  }
}
