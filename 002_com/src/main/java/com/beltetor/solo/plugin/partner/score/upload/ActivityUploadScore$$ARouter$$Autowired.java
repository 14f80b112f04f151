/*
 * Fills in the lessonPlanId field of an ActivityUploadScore from its launching intent, falling
 * back to 0 when the "lessonPlanId" extra is absent.
 */
package com.beltetor.solo.plugin.partner.score.upload;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityUploadScore$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ActivityUploadScore, or this cast fails.
    ActivityUploadScore substitute = (ActivityUploadScore)target;
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0);
  }
}
