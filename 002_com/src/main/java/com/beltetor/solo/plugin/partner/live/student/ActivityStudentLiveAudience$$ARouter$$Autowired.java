/*
 * Copies the lessonPlanId and studentId long extras from the launch intent of an
 * ActivityStudentLiveAudience into its fields, with each defaulting to 0 when the extra is absent.
 */
package com.beltetor.solo.plugin.partner.live.student;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityStudentLiveAudience$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be an ActivityStudentLiveAudience, or this cast throws
        // ClassCastException.
        ActivityStudentLiveAudience substitute = (ActivityStudentLiveAudience)target;
        substitute.lessonPlanId = substitute.getIntent().getLongExtra("lessonPlanId", 0L);
        substitute.studentId = substitute.getIntent().getLongExtra("studentId", 0L);
    }
}
