/*
 * Copies launch extras from the Intent into SelfCourseTableActivity's fields when the router
 * injects it.
 */
package com.beltetor.solo.user;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfCourseTableActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfCourseTableActivity substitute = (SelfCourseTableActivity)target;
    // An absent extra keeps the field's current value, so isTeacherRole and bizType fall back to
    // whatever the activity initialized them to.
    substitute.isTeacherRole = substitute.getIntent().getBooleanExtra("isTeacherRole", substitute.isTeacherRole);
    substitute.bizType = substitute.getIntent().getIntExtra("bizType", substitute.bizType);
    // title has no fallback: a missing extra leaves it null, and that is only logged.
    substitute.title = substitute.getIntent().getStringExtra("title");
    if (null == substitute.title) {
      Log.e("ARouter::", "The field 'title' is null, in class '" + SelfCourseTableActivity.class.getName() + "!");
    }
  }
}
