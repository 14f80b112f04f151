/*
 * Fills the dependencies of a DiscoveryChildFragment passed in as an Object. It looks up a
 * SerializationService and a C2CProviderService through the ARouter singleton and stores the
 * provider in the fragment's c2CProviderService field. It throws a RuntimeException naming that
 * field and class when no provider is found.
 */
package com.beltetor.solo.view.discover;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.c2c.C2CProviderService;

public class DiscoveryChildFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DiscoveryChildFragment substitute = (DiscoveryChildFragment)target;
    substitute.c2CProviderService = ARouter.getInstance().navigation(C2CProviderService.class);
    if (null == substitute.c2CProviderService) {
      throw new RuntimeException("The field 'c2CProviderService' is null, in class '" + DiscoveryChildFragment.class.getName() + "!");
    }
  }
}
