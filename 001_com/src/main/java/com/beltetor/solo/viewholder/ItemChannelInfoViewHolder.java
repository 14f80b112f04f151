/*
 * Shows a channel's header row: a banner picture scaled to the screen width above the channel's
 * description text, both taken from the bound ItemChannelResponse.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.ItemChannelResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_item_channel_image_info)
public class ItemChannelInfoViewHolder extends WaterfallRecyclerViewHolder {

    // 频道banner图
    private SimpleDraweeView channelBannerImage;

    // 频道上新规则
    private TextView channelUpdateRule;

    public ItemChannelInfoViewHolder(View itemView) {
        super(itemView);
        channelBannerImage = (SimpleDraweeView) itemView.findViewById(R.id.channel_banner_image);
        // Gives the banner a 640:300 ratio at full screen width, matching the 640 by 300 size
        // passed in bindData; on a 1080px wide screen, 1080 × 300 / 640 = 506.25, truncated to
        // 506px.
        channelBannerImage.getLayoutParams().height = (int) (1f * DisplayUtil.getScreenWidth() * 300 / 640);
        channelUpdateRule = (TextView) itemView.findViewById(R.id.channel_update_rule_text);
    }

    @Override
    public void bindData(final int position, Object model, final Context context) {
        ItemChannelResponse itemChannelResponse = (ItemChannelResponse) model;
        FrescoUtil.displayImage(channelBannerImage, itemChannelResponse.getCoverPath(), 640, 300);

        channelUpdateRule.setText(itemChannelResponse.getChannelDesc());
    }

}
