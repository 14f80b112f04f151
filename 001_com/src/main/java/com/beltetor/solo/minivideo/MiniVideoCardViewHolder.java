package com.beltetor.solo.minivideo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

/**
 * 帖子流里的小视频卡片: data为MiniVideoDto
 */
@TuoViewHolderWithView(view = TextView.class)
public class MiniVideoCardViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tvCard;

    public MiniVideoCardViewHolder(View itemView) {
        super(itemView);
        tvCard = (TextView) itemView;
        int padding = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);
        tvCard.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tvCard.setText("小视频");
    }
}
