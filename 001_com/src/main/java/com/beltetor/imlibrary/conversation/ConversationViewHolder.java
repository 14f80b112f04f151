package com.beltetor.imlibrary.conversation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltetor.imlibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView sdvAvatar;
    public TextView tvName;
    public TextView tvMsg;
    public TextView tvTime;

    public ConversationViewHolder(View itemView) {
        super(itemView);
        sdvAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_avatar);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
    }
}
