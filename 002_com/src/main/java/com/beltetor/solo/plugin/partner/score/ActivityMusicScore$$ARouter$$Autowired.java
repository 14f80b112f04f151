/*
 * Fills an ActivityMusicScore's lessonPlanId, studentId and selectMode from its launch Intent
 * extras, following ARouter's ISyringe injection contract.
 */
package com.beltetor.solo.plugin.partner.score;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityMusicScore$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityMusicScore substitute = (ActivityMusicScore)target;
    // Missing extras fall back to 0 for both ids and false for selectMode; the keys match the
    // activity's public constants.
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0L);
    substitute.studentId = substitute.getIntent().getLongExtra("studentId", 0L);
    substitute.selectMode = substitute.getIntent().getBooleanExtra("selectMode", false);
  }
}
