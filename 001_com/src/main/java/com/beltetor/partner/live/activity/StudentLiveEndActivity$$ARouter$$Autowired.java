/*
 * Fills the routed fields of the student evaluation activity from the extras of its launching
 * intent. Each key matches a field name. The long and int fields pass their current value as the
 * default, so a missing extra leaves them unchanged. A missing string extra leaves the field null,
 * and that is logged as an error.
 */
package com.beltetor.partner.live.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudentLiveEndActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a StudentLiveEndActivity; any other object makes this cast throw
    // ClassCastException.
    StudentLiveEndActivity substitute = (StudentLiveEndActivity)target;
    substitute.teacherName = substitute.getIntent().getStringExtra("teacherName");
    if (null == substitute.teacherName) {
      Log.e("ARouter::", "The field 'teacherName' is null, in class '" + StudentLiveEndActivity.class.getName() + "!");
    }
    // For example, with no "teacherId" extra the field keeps its current value, which is 0 on a
    // fresh activity.
    substitute.teacherId = substitute.getIntent().getLongExtra("teacherId", substitute.teacherId);
    substitute.teacherIcon = substitute.getIntent().getStringExtra("teacherIcon");
    if (null == substitute.teacherIcon) {
      Log.e("ARouter::", "The field 'teacherIcon' is null, in class '" + StudentLiveEndActivity.class.getName() + "!");
    }
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", substitute.lessonPlanId);
    substitute.bizId = substitute.getIntent().getLongExtra("bizId", substitute.bizId);
    substitute.bizType = substitute.getIntent().getIntExtra("bizType", substitute.bizType);
  }
}
