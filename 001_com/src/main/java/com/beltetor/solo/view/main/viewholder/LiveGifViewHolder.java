/*
 * View holder for a live countdown banner tile: bindData casts the bound data to BannerDO, loads
 * its image, shows its title and subtitle with fixed fallback texts, and opens the banner's target
 * when the tile is clicked.
 */
package com.beltetor.solo.view.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_main_live_gif)
public class LiveGifViewHolder extends WaterfallRecyclerViewHolder {


    public LiveGifViewHolder(View itemView) {
        super(itemView);
        ivGif = (SimpleDraweeView) itemView.findViewById(R.id.iv_gif_gif);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_gif_title);
        tvSubTitle = (TextView) itemView.findViewById(R.id.tv_gif_subtitle);
    }

    SimpleDraweeView ivGif;
    private TextView tvTitle;
    private TextView tvSubTitle;

    @Override
    public void bindData(int position, Object data, final Context context) {
        // data must be a BannerDO; any other type fails at this cast.
        final BannerDO bannerDO = (BannerDO) data;
        String bannerImageUrl = bannerDO.getBannerImageUrl();
        FrescoUtil.displayImage(ivGif, bannerImageUrl);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context passed to bindData, not the clicked view's context; a null
                // intent means the click is ignored.
                Intent intent = IntentUtils.getIntentFromBanner(context, bannerDO);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
        // The fallbacks cover only null; any non-null title or subtitle is shown unchanged.
        tvTitle.setText(bannerDO.getTitle() != null ? bannerDO.getTitle() : "开课直播倒计时");
        tvSubTitle.setText(bannerDO.getSubTitle() != null ? bannerDO.getSubTitle() : "与授课讲师实时互动");
    }
}
