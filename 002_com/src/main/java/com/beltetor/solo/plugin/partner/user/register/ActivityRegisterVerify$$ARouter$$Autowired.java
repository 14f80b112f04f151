/*
 * Copies the babyName and babyPianoLevel string extras from the launch intent into the matching
 * fields of the target ActivityRegisterVerify; the target must be that activity, or the cast
 * throws ClassCastException. It also looks up ARouter's SerializationService.
 */
package com.beltetor.solo.plugin.partner.user.register;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityRegisterVerify$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityRegisterVerify substitute = (ActivityRegisterVerify)target;
    substitute.babyName = substitute.getIntent().getStringExtra("babyName");
    substitute.babyPianoLevel = substitute.getIntent().getStringExtra("babyPianoLevel");
  }
}
