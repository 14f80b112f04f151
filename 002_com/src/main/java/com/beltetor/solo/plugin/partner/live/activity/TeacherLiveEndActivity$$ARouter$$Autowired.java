/*
 * Fills TeacherLiveEndActivity.lessonPlanId from the launching Intent's "lessonPlanId" long extra,
 * falling back to 0 when the extra is absent, so the target's Intent must be set before inject
 * runs.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherLiveEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherLiveEndActivity substitute = (TeacherLiveEndActivity)target;
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0L);
  }
}
