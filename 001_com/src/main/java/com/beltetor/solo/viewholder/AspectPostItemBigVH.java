package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 看点大图卡片，显示AspectPostItemInf的标题
 */
@TuoViewHolder(layoutId = R.layout.vh_aspect_post_item_big)
public class AspectPostItemBigVH extends WaterfallRecyclerViewHolder {
    private TextView tv_title;

    public AspectPostItemBigVH(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (!(data instanceof AspectPostItemInf)) {
            return;
        }
        tv_title.setText(((AspectPostItemInf) data).getTitle());
    }
}
