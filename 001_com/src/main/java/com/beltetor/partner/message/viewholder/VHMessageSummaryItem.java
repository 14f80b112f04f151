package com.beltetor.partner.message.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.partner.R;
import com.beltetor.solo.plugin.partner.message.dto.UserMessageSummaryResponse;
import com.beltetor.partner.view.temp.CustomRedDotHintView;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_message_summary_item)
public class VHMessageSummaryItem extends WaterfallRecyclerViewHolder {
    @BindView(R.id.sdv_user_icon)
    SimpleDraweeView sdvUserIcon;
    @BindView(com.beltetor.solo.plugin.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.beltetor.solo.plugin.R.id.tv_desc)
    TextView tvDesc;
    @BindView(com.beltetor.solo.host.R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.crdhv_message_num)
    CustomRedDotHintView crdhvMessageNum;

    public VHMessageSummaryItem(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(98));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            final UserMessageSummaryResponse userMessageSummaryResponse = (UserMessageSummaryResponse) data;
            FrescoUtil.displayImage(sdvUserIcon, userMessageSummaryResponse.getIconPath());
            tvTitle.setText(StringUtils.isNotEmpty(userMessageSummaryResponse.getTitle()) ? userMessageSummaryResponse.getTitle() : "");
            tvDesc.setText(StringUtils.isNotEmpty(userMessageSummaryResponse.getContent()) ? userMessageSummaryResponse.getContent() : "");
            if (userMessageSummaryResponse.getUnReadCount() != null && userMessageSummaryResponse.getUnReadCount() > 0) {
                crdhvMessageNum.setVisibility(View.VISIBLE);
                crdhvMessageNum.setNum(userMessageSummaryResponse.getUnReadCount());
            } else {
                crdhvMessageNum.setVisibility(View.GONE);
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(userMessageSummaryResponse.getTitle()) && userMessageSummaryResponse.getUserMessageType() != null) {
                        FRouter.build("/message/category_list")
                                .withInt("categoryId", userMessageSummaryResponse.getUserMessageType())
                                .withString("title", userMessageSummaryResponse.getTitle())
                                .navigation();
                    }
                }
            });
        }
    }
}
