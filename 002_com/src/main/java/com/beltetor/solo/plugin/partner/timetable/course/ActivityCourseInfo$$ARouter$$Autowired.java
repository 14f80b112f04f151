/*
 * Fills ActivityCourseInfo's lessonPlanId from the launching Intent's long extra of that key, and
 * also looks up ARouter's SerializationService first.
 */
package com.beltetor.solo.plugin.partner.timetable.course;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityCourseInfo$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ActivityCourseInfo, or this cast throws ClassCastException.
    ActivityCourseInfo substitute = (ActivityCourseInfo)target;
    // getLongExtra falls back to 0 when the extra is absent.
    substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0L);
  }
}
