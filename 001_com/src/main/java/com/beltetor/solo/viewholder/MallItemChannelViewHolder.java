/*
 * Shows one mall item channel as a fixed-ratio tile with cover and name, and opens that channel's
 * page on tap. The constructor sizes the tile and installs one click listener, and bindData only
 * swaps the itemChannelResponse field that the listener reads, so a tap targets the most recently
 * bound channel.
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
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = 2131690125, addToViewGroup = true)
public class MallItemChannelViewHolder extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView sdv_channel_cover;
    private TextView tv_channel_name;
    private ItemChannelResponse itemChannelResponse;

    public MallItemChannelViewHolder(View itemView, final Context context) {
        super(itemView);
        this.sdv_channel_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_channel_cover);
        tv_channel_name = (TextView) itemView.findViewById(R.id.tv_channel_name);
        //高:宽=340:730
        int tmpHeight;
        // Height follows the 340:730 ratio against screen width minus two dp_5 margins; a 1080 px
        // screen with dp_5 at 15 px gives (1080 - 30) / 730 * 340 = 489.04, truncated to 489 px.
        tmpHeight = (int) ((float) (DisplayUtil.getScreenWidth() - DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5) * 2) / 730f * 340f);
        itemView.getLayoutParams().height = tmpHeight;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check covers a tap that lands before the first bind.
                if (itemChannelResponse != null) {
                    context.startActivity(IntentUtils.redirectToCommonItemChannel(itemChannelResponse.getChannelId(), context));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // data must be a non-null ItemChannelResponse; the cast is unchecked.
        itemChannelResponse = (ItemChannelResponse) data;
        tv_channel_name.setText(itemChannelResponse.getChannelName());
        FrescoUtil.displayMallItemChannelBg(sdv_channel_cover, itemChannelResponse.getCoverPath(), itemChannelResponse.getIsNew());
    }

}
