/*
 * Copies the boolean "isFromLogin" extra of a MainActivity's launching intent into its isFromLogin
 * field, defaulting to false when the extra is absent; the target passed to inject must be a
 * MainActivity or the cast throws.
 */
package com.beltetor.solo.plugin.partner.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.isFromLogin = substitute.getIntent().getBooleanExtra("isFromLogin", false);
  }
}
