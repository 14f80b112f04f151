/*
 * Shows one shortcut tile in a goods channel: a title, an English description and a picture from
 * the bound MenuDO. The constructor sizes the tile once from the screen width. bindData fills the
 * views and wires the tile's tap to a destination picked by the menu's channel type, and each
 * handled tap also sends an analytics event carrying the title.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.util.FrescoUtil;

/**
 * 商品频道的栏目
 */
@TuoViewHolder(layoutId = R.layout.vh_item_channel_recommended)
public class ItemChannelRecommendedVH extends WaterfallRecyclerViewHolder {

    private int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);

    private SimpleDraweeView sdvItemChannelRecoImage;
    private TextView tvItemChannelRecoTitle;
    private TextView tvItemChannelRecoDesc;
    private RelativeLayout rlItemChannelRecommended;

    public ItemChannelRecommendedVH(View itemView) {
        super(itemView);

        // Three tiles fit across the screen, and the height is 7/11 of the width with the division
        // done first: on a 1080px screen the width is 360, 360 / 11 = 32, and the height is 32 × 7
        // = 224.
        int lyWidth = DisplayUtil.getScreenWidth() / 3;
        int lyHegiht = (lyWidth / 11) * 7;

        itemView.getLayoutParams().height = lyHegiht;
        itemView.getLayoutParams().width = lyWidth;

        sdvItemChannelRecoImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_item_channel_reco_image);
        // The picture's width is half the tile height, 112px in the example above.
        sdvItemChannelRecoImage.getLayoutParams().width = lyHegiht / 2;

        tvItemChannelRecoTitle = (TextView) itemView.findViewById(R.id.tv_item_channel_reco_title);
        tvItemChannelRecoDesc = (TextView) itemView.findViewById(R.id.tv_item_channel_reco_desc);
        rlItemChannelRecommended = (RelativeLayout) itemView.findViewById(R.id.rl_item_channel_recommended);

        // A tile narrower than 600px, that is a screen narrower than 1800px, gets a smaller 9sp
        // title.
        if (lyWidth < 600) {
            tvItemChannelRecoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        }
    }


    @Override
    public void bindData(int position, Object model, final Context context) {
        final MenuDO menuDO = (MenuDO) model;

        tvItemChannelRecoTitle.setText(menuDO.getTitle());
        tvItemChannelRecoDesc.setText(menuDO.getEnglishDes());
        String imageUrl = menuDO.getImageUrl();
        // With an empty or null URL no load is requested, so the picture view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(imageUrl)) {
            FrescoUtil.displayImage(sdvItemChannelRecoImage, imageUrl, "?imageView2/2/w/160");
        }

        // Captured, together with menuDO, by the listeners below, so a tap uses the values from
        // the latest binding of this tile.
        final String intentUrl = menuDO.getUrl();

        // Types 3, 4 and 5 each open a different page and send the same event with the title;
        // other types clear any listener left from a previous binding.
        switch (menuDO.getChannelType()) {
            case 3:
                rlItemChannelRecommended.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.redirectToHtml5(intentUrl, context));
                        AnalyzeUtil.sendEvent(context, EventDesc.e_mallItem_012, "类别名称", menuDO.getTitle());
                    }
                });
                break;
            case 4:
                rlItemChannelRecommended.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.redirectToGoodsRecommend(context));
                        AnalyzeUtil.sendEvent(context, EventDesc.e_mallItem_012, "类别名称", menuDO.getTitle());
                    }
                });
                break;
            case 5:
                rlItemChannelRecommended.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentUtils.redirectToItemCategory(context));
                        AnalyzeUtil.sendEvent(context, EventDesc.e_mallItem_012, "类别名称", menuDO.getTitle());
                    }
                });
                break;
            default:
                rlItemChannelRecommended.setOnClickListener(null);
                break;
        }
    }

}
