/*
 * ARouter injector that copies categoryId, isBoughtResult and planId from the launching Intent's
 * extras into the activity's fields. A missing extra leaves the field's current value, which is 0
 * unless it was set earlier.
 */
package com.beltetor.solo.plugin.pro.class_guide.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipClassGuideQrcodeActivityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on every inject, although the three primitive fields below do not use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipClassGuideQrcodeActivityActivity substitute = (VipClassGuideQrcodeActivityActivity)target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", substitute.categoryId);
    substitute.isBoughtResult = substitute.getIntent().getIntExtra("isBoughtResult", substitute.isBoughtResult);
    substitute.planId = substitute.getIntent().getLongExtra("planId", substitute.planId);
  }
}
