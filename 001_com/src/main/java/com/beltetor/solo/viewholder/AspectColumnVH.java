package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 看点首页的专栏入口，没有数据，只显示专栏标题
 */
@TuoViewHolder(layoutId = R.layout.vh_aspect_column)
public class AspectColumnVH extends WaterfallRecyclerViewHolder {
    private TextView tv_column;

    public AspectColumnVH(View itemView) {
        super(itemView);
        tv_column = (TextView) itemView.findViewById(R.id.tv_column);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        tv_column.setText(R.string.aspect_column_title);
    }
}
