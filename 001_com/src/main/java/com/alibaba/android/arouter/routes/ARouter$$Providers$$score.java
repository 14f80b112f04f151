package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.beltetor.solo.plugin.score.output.ScoreOutputService;

import java.util.Map;

/**
 * Provider index of module score: each service interface and the route that implements it.
 */
public class ARouter$$Providers$$score implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.beltetor.protocol.score.ScoreProviderService", RouteMeta.build(RouteType.PROVIDER, ScoreOutputService.class, "/tools/output", "tools", null, -1, -2147483648));
  }
}
