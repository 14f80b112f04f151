/*
 * Injects a PostDetailInnerFragment after creation. It looks up a SerializationService and a
 * ScoreProviderService through ARouter, writes the score service into the fragment's
 * package-visible field, and stops with a RuntimeException when no provider is found.
 */
package com.beltetor.solo.view.post;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class PostDetailInnerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostDetailInnerFragment substitute = (PostDetailInnerFragment)target;
    substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
    // The fragment's field is annotated as required, so a missing provider fails here rather than
    // later.
    if (substitute.scoreProviderService == null) {
      throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + PostDetailInnerFragment.class.getName() + "!");
    }
  }
}
