package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.beltetor.solo.plugin.qrscan.output.QrscanOutputService;

import java.util.Map;

/**
 * Provider index of module qrscan: each service interface and the route that implements it.
 */
public class ARouter$$Providers$$qrscan implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.beltetor.protocol.qrscan.QrScanProviderService", RouteMeta.build(RouteType.PROVIDER, QrscanOutputService.class, "/qrscan/output", "qrscan", null, -1, -2147483648));
  }
}
