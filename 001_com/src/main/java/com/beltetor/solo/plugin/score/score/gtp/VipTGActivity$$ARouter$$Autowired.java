/*
 * When inject is called, fills VipTGActivity's proProviderService from the router and throws a
 * RuntimeException at once if no provider is registered.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

public class VipTGActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipTGActivity substitute = (VipTGActivity)target;
    // Assigned directly, so the target field has to stay non-private, and it is package-private in
    // VipTGActivity.
    substitute.proProviderService = ARouter.getInstance().navigation(ProProviderService.class);
    if (null == substitute.proProviderService) {
      throw new RuntimeException("The field 'proProviderService' is null, in class '" + VipTGActivity.class.getName() + "!");
    }
  }
}
