/*
 * ARouter's injector for the song detail screen: it casts the target to ActivityScoreSongDetail
 * and sets songId from the launching Intent's "songId" long extra, using 0 when the extra is
 * absent.
 */
package com.beltetor.solo.plugin.partner.score.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityScoreSongDetail$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target that is not an ActivityScoreSongDetail throws ClassCastException here.
    ActivityScoreSongDetail substitute = (ActivityScoreSongDetail)target;
    substitute.songId = substitute.getIntent().getLongExtra("songId", 0L);
  }
}
