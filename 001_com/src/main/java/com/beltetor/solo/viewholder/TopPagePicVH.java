/*
 * Shows a banner image that opens the banner's target on tap and reports the tap with its
 * position. bindData stores the banner and loads its image. The click listener set in the
 * constructor reads the stored banner, so taps before the first bind do nothing. The view tag
 * holds the last loaded URL.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolderWithView(view = SimpleDraweeView.class)
public class TopPagePicVH extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView view;

    private BannerDO bannerDO;

    public TopPagePicVH(View itemView) {
        super(itemView);

        view = (SimpleDraweeView) itemView;
        view.getHierarchy().setPlaceholderImage(R.drawable.default_cover);

        // Height is half of the screen width minus dp_15, using integer division: 1080 px with a
        // 45 px dp_15 gives 1035 / 2 = 517 px.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (DisplayUtil.getScreenWidth() - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15)) / 2));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when ClickUtils reports a fast repeat or when no banner has
                // been bound yet.
                if (ClickUtils.isNotFastClick() && bannerDO != null) {
                    Intent intent = IntentUtils.getIntentFromBanner(context, bannerDO);
                    if (intent != null) {
                        context.startActivity(intent);
                    }
                    // The event is sent only when the "serverInex" param is set, and that param
                    // must hold an Integer or the cast throws.
                    if (getParam("serverInex") != null) {
                        AnalyzeUtil.sendEvent(v.getContext(), EventDesc.e_live_030, "排位", "" + ((Integer) getParam("serverInex")).intValue());
                    }
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            bannerDO = (BannerDO) data;
            // The load is skipped when the tag already equals this URL, so rebinding the same
            // banner does not reload it.
            if (view.getTag() == null || !view.getTag().equals(bannerDO.bannerImageUrl)) {
                // URLs ending in "gif" get a controller that autoplays the animation; all others
                // go through FrescoUtil.
                if (bannerDO.bannerImageUrl.endsWith("gif")) {
                    Uri uri = Uri.parse(bannerDO.bannerImageUrl);
                    DraweeController draweeController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
                    view.setController(draweeController);
                } else {
                    FrescoUtil.displayImage(view, bannerDO.getBannerImageUrl());
                }
                view.setTag(bannerDO.getBannerImageUrl());
            }
        }
    }
}
