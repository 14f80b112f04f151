/*
 * Copies three launch Intent extras into the matching fields of an ActivityReviewDetail. Each
 * field's current value is the default, so a missing extra leaves the field as it was (0 on a new
 * activity).
 */
package com.beltetor.partner.evaluate.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityReviewDetail$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityReviewDetail substitute = (ActivityReviewDetail)target;
    // These key strings must stay the same as the ones written by the route builders and the ones
    // the fragment reads back.
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("partner_lesson_plan_id", substitute.lessonPlanId);
    substitute.bizId = substitute.getIntent().getLongExtra("biz_id", substitute.bizId);
    substitute.bizType = substitute.getIntent().getIntExtra("biz_type", substitute.bizType);
  }
}
