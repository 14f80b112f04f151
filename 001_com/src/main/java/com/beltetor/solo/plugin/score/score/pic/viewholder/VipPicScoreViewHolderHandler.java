/*
 * Changes only the tap of the picture handler: the same path list, start index and orientation are
 * packed into an ImageViewPagerData and opened through a route instead of an intent.
 */
package com.beltetor.solo.plugin.score.score.pic.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.ImageViewPagerData;
import com.beltetor.solo.router.FRouter;

public class VipPicScoreViewHolderHandler extends PicScoreViewHolderHandler {

    @Override
    public void onClick(View itemView, Object data, Context ctx) {
        ImageViewPagerData imageViewPagerData = new ImageViewPagerData(picPaths,currentPicPosition,isLandscape(ctx));
        FRouter.build("/member/image_viewpager").withObject("imageData",imageViewPagerData).navigation();
    }
}
