/*
 * Copies the three launch extras of MaterialListActivity straight into its @JvmField fields, using
 * the same keys that toMaterialList writes.
 */
package com.beltetor.partner.score.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class  MaterialListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaterialListActivity substitute = (MaterialListActivity)target;
    
    // Each field's current value serves as the default, so an absent extra leaves authorityType at
    // -1, bizId at -1 and materialType at 0.
    substitute.authorityType = substitute.getIntent().getIntExtra("authority_type", substitute.authorityType);
    
    substitute.bizId = substitute.getIntent().getLongExtra("biz_id", substitute.bizId);
    
    substitute.materialType = substitute.getIntent().getIntExtra("material_type", substitute.materialType);
    
  }
}
