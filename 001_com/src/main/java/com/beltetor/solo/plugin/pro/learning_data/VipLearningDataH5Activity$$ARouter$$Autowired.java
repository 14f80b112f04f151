/*
 * Fills VipLearningDataH5Activity's url field from the "url" intent extra, logging an error when
 * the extra is absent.
 */
package com.beltetor.solo.plugin.pro.learning_data;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipLearningDataH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a VipLearningDataH5Activity, or the cast throws ClassCastException.
    VipLearningDataH5Activity substitute = (VipLearningDataH5Activity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    // A missing extra only logs; url stays null and injection carries on.
    if (null == substitute.url) {
      Log.e("ARouter::", "The field 'url' is null, in class '" + VipLearningDataH5Activity.class.getName() + "!");
    }
  }
}
