/*
 * Injects the autowired service into a CommentSelectTrackActivity: inject looks up
 * SerializationService and ScoreProviderService through ARouter. It assigns the score service to
 * the target and stops with an exception when no provider is found.
 */
package com.beltetor.solo.view.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class CommentSelectTrackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentSelectTrackActivity substitute = (CommentSelectTrackActivity)target;
    // The field is static on the activity, so this one assignment is seen by every instance and by
    // its static inner fragment.
    substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
    if (null == substitute.scoreProviderService) {
      throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + CommentSelectTrackActivity.class.getName() + "!");
    }
  }
}
