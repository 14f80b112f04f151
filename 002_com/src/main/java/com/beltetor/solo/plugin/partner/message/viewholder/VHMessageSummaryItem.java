package com.beltetor.solo.plugin.partner.message.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.R;
import com.beltetor.solo.plugin.partner.message.dto.UserMessageSummaryResponse;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.NotificationNumView;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_message_summary_item)
public class VHMessageSummaryItem extends WaterfallRecyclerViewHolder {


    @BindView(R.id.sdv_user_icon)
    SimpleDraweeView sdvUserIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.nnv_message_num)
    NotificationNumView nnvMessageNum;

    public VHMessageSummaryItem(View itemView) {
        super(itemView);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.dp2px(98f));
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {

        if (data != null) {
            final UserMessageSummaryResponse userMessageSummaryResponse = (UserMessageSummaryResponse) data;
            FrescoUtil.displayImage(sdvUserIcon, userMessageSummaryResponse.getIconPath());
            tvTitle.setText(StringUtils.isNotEmpty(userMessageSummaryResponse.getTitle()) ? userMessageSummaryResponse.getTitle() : "");
            tvDesc.setText(StringUtils.isNotEmpty(userMessageSummaryResponse.getContent()) ? userMessageSummaryResponse.getContent() : "");

            if (userMessageSummaryResponse.getUnReadCount() != null&& userMessageSummaryResponse.getUnReadCount()>0) {
                nnvMessageNum.setVisibility(View.VISIBLE);
                if(userMessageSummaryResponse.getUserMessageType() != UserMessageSummaryResponse.BOOK_LESSON){
                    if (userMessageSummaryResponse.getUnReadCount()>3){
                        nnvMessageNum.setText("3+");
                    }else{
                        nnvMessageNum.setText(""+userMessageSummaryResponse.getUnReadCount());
                    }
                }else{//预约类消息只是给一个红点
                    nnvMessageNum.setText(" ");
                }

            } else {
                nnvMessageNum.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotEmpty(userMessageSummaryResponse.getTitle())&&userMessageSummaryResponse.getUserMessageType()!=null) {
                        Router.build("/message/category_list")
                               .withInt("categoryId", userMessageSummaryResponse.getUserMessageType())
                               .withString("title", userMessageSummaryResponse.getTitle())
                               .navigation();
                    }
                }
            });
        }
    }
}
