/*
 * Fills TopPageInnerFragment's miniVideoProviderService by asking ARouter for a
 * MiniVideoProviderService. It is run when the fragment calls ARouter inject, and it fails hard
 * when no provider can be found.
 */
package com.beltetor.solo.view.forum;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.mini_video.MiniVideoProviderService;

public class TopPageInnerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopPageInnerFragment substitute = (TopPageInnerFragment)target;
    substitute.miniVideoProviderService = ARouter.getInstance().navigation(MiniVideoProviderService.class);
    // A missing provider is not tolerated here; the RuntimeException propagates out of the
    // fragment's onViewCreated.
    if (null == substitute.miniVideoProviderService) {
      throw new RuntimeException("The field 'miniVideoProviderService' is null, in class '" + TopPageInnerFragment.class.getName() + "!");
    }
  }
}
