/*
 * Holds the views of one chat row, looked up by id once when the holder is built so that later
 * binding reuses them instead of searching the layout again.
 */
package com.beltetor.imlibrary.chat_room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.imlibrary.R;

public class ChatViewHolder extends RecyclerView.ViewHolder {
    public ChatViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id that the inflated row layout lacks, so a field stays
        // null when that view is absent from the layout.
        sdvAvatar = (SimpleDraweeView) itemView.findViewById(R.id.sdv_avatar);
        tvMsg = (TextView) itemView.findViewById(R.id.tv_msg);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        ivFailure = (ImageView) itemView.findViewById(R.id.iv_failure);
        sdvImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.pb_process);
        tvTip = (TextView) itemView.findViewById(R.id.tv_tip);
    }

    SimpleDraweeView sdvAvatar;

    TextView tvMsg;

    TextView tvTime;

    ImageView ivFailure;

    SimpleDraweeView sdvImage;

    ProgressBar progressBar;

    TextView tvTip;

    /**
     * Hides the failure icon and the progress bar, skipping whichever one this row's layout does
     * not contain.
     */
    public void gone() {
        if (ivFailure != null) {
            ivFailure.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
