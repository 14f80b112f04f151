/*
 * Copies the planId, chapterIndex and chapterCount intent extras into a VipChapterActivity's
 * fields, using each field's current value as the fallback so a missing extra leaves it unchanged.
 */
package com.beltetor.solo.plugin.pro.chapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipChapterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a VipChapterActivity; passing any other object throws
    // ClassCastException.
    VipChapterActivity substitute = (VipChapterActivity)target;
    substitute.planId = substitute.getIntent().getLongExtra("planId", substitute.planId);
    substitute.chapterIndex = substitute.getIntent().getIntExtra("chapterIndex", substitute.chapterIndex);
    substitute.chapterCount = substitute.getIntent().getIntExtra("chapterCount", substitute.chapterCount);
  }
}
