/*
 * Fills StudentLiveEndActivity's autowired fields from the extras of the intent that started it,
 * using the same key strings as its EXTRA_KEY constants. A missing long extra becomes 0 and a
 * missing string becomes null.
 */
package com.beltetor.solo.plugin.partner.live.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentLiveEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires the target to be a StudentLiveEndActivity.
    StudentLiveEndActivity substitute = (StudentLiveEndActivity)target;
    substitute.teacherName = substitute.getIntent().getStringExtra("teacherName");
    substitute.teacherId = substitute.getIntent().getLongExtra("teacherId", 0);
    substitute.teacherIcon = substitute.getIntent().getStringExtra("teacherIcon");
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0);
  }
}
