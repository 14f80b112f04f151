/*
 * Fills MusicTrackSearchResultFragment's @Autowired field by looking up ScoreProviderService
 * through ARouter; a failed lookup throws a RuntimeException rather than leaving the field null.
 */
package com.beltetor.solo.view.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.score.ScoreProviderService;

public class MusicTrackSearchResultFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MusicTrackSearchResultFragment substitute = (MusicTrackSearchResultFragment)target;
        // The field is package-private in the fragment, so this class, in the same package, can
        // assign it directly.
        substitute.scoreProviderService = ARouter.getInstance().navigation(ScoreProviderService.class);
        if (null == substitute.scoreProviderService) {
            throw new RuntimeException("The field 'scoreProviderService' is null, in class '" + MusicTrackSearchResultFragment.class.getName() + "!");
        }
    }
}
