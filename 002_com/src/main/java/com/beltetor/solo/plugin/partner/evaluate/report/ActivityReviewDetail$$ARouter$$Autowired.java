/*
 * Copies the detailId extra from the launching Intent into ActivityReviewDetail's detailId field
 * when ARouter calls inject with that activity.
 */
package com.beltetor.solo.plugin.partner.evaluate.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityReviewDetail$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityReviewDetail substitute = (ActivityReviewDetail)target;
    // A missing extra yields 0L; the cast above throws if target is not an ActivityReviewDetail.
    substitute.detailId = substitute.getIntent().getLongExtra("detailId", 0L);
  }
}
