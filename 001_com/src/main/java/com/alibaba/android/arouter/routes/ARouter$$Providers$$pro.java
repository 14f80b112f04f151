package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.beltetor.solo.plugin.pro.output.ProOutPutService;

import java.util.Map;

/**
 * Provider index of module pro: each service interface and the route that implements it.
 */
public class ARouter$$Providers$$pro implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.beltetor.protocol.pro.ProProviderService", RouteMeta.build(RouteType.PROVIDER, ProOutPutService.class, "/member/output", "member", null, -1, -2147483648));
  }
}
