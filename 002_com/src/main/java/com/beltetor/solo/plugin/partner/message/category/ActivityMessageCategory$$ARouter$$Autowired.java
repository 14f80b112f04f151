/*
 * Fills an ActivityMessageCategory's categoryId from the int extra "categoryId" (0 when absent)
 * and its title from the string extra "title" (null when absent); the target passed to inject must
 * be that activity, or the cast throws.
 */
package com.beltetor.solo.plugin.partner.message.category;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityMessageCategory$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityMessageCategory substitute = (ActivityMessageCategory)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", 0);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
