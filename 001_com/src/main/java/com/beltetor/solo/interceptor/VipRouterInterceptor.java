/*
 * ARouter interceptor that gates only the evaluation guide route. When the server config asks for
 * a video guide and the preference says it has not been shown yet, it opens the video guide route,
 * carrying over the categoryId and planId extras, and interrupts the original navigation. In every
 * other case, including all other paths, the navigation continues unchanged.
 */
package com.beltetor.solo.interceptor;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.PrefUtils;

@Interceptor(priority = 3)
public class VipRouterInterceptor implements IInterceptor {
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();
        // A switch on a String needs a non-null path.
        switch (path) {
            case "/member/evaluation_guide":
                boolean needShowVideo = ServiceConfig.getInstance().getProGuideShowVideo();
                boolean isHasShowed = PrefUtils.getHasShowedVipLevelTestVideoGuide();
                // When redirected, the original postcard is interrupted, so only the video guide
                // opens.
                if (needShowVideo && !isHasShowed) {
                    Bundle bundle = postcard.getExtras();
                    // Bundle.getLong returns 0 for a missing key, so an absent categoryId or
                    // planId is forwarded as 0.
                    FRouter.build("/member/evaluation_video_guide")
                            .withLong("categoryId", bundle.getLong("categoryId"))
                            .withLong("planId", bundle.getLong("planId")).navigation();
                    callback.onInterrupt(new RuntimeException("Video guide shown first"));
                } else {
                    callback.onContinue(postcard);
                }
                break;
            default:
                callback.onContinue(postcard);
                break;
        }
    }

    @Override
    public void init(Context context) {

    }
}
