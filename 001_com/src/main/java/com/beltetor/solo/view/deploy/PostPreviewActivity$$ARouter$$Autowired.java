/*
 * Fills the Autowired field of a PostPreviewActivity through ARouter. inject looks up a
 * ScoreProviderService by its interface and stores it on the target, and it fails at once when no
 * provider is registered.
 */
package com.beltetor.solo.view.deploy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class PostPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostPreviewActivity substitute = (PostPreviewActivity)target;
    substitute.scoreProviderService = (com.beltetor.protocol.score.ScoreProviderService) ARouter.getInstance().navigation(com.beltetor.protocol.score.ScoreProviderService.class);
    // A missing provider throws here, so after a successful inject the activity's
    // scoreProviderService is never null.
    if (null == substitute.scoreProviderService) {
      throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + PostPreviewActivity.class.getName() + "!");
    }
  }
}
