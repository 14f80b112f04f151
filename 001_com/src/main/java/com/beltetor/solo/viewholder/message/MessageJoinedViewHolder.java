package com.beltetor.solo.viewholder.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.viewholder.TuoViewHolder;

/**
 * 多个参与者的消息：与单人样式相同，标题为第一个参与者加总人数，如“张三等3人”
 */
@TuoViewHolder(layoutId = R.layout.item_message_joined_single)
public class MessageJoinedViewHolder extends MessageJoinedSinglePersonViewHolder {
    private TextView tvTitle;

    public MessageJoinedViewHolder(View itemView, Context context) {
        super(itemView, context);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        super.bindData(position, data, context);
        ParticipateMessageResponse response = (ParticipateMessageResponse) data;
        if (ListUtils.isNotEmpty(response.getFromUserList()) && response.getFromUserList().get(0) != null
                && response.getTotalUserCount() != null && response.getTotalUserCount() > 1L) {
            UserOutlineResponse from = response.getFromUserList().get(0);
            tvTitle.setText(from.getUserNick() + "等" + response.getTotalUserCount() + "人");
        }
    }
}
