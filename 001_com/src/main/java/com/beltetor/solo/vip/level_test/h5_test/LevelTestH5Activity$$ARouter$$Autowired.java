/*
 * Fills a LevelTestH5Activity from its launching intent. categoryId and planId are read as longs
 * that default to 0, and url is read as a string that stays null when absent. Because the long is
 * boxed into planId, that field is non-null even without the extra.
 */
package com.beltetor.solo.vip.level_test.h5_test;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LevelTestH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LevelTestH5Activity substitute = (LevelTestH5Activity) target;
    substitute.categoryId = substitute.getIntent().getLongExtra("categoryId", 0);
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.planId = substitute.getIntent().getLongExtra("planId", 0);
  }

}
