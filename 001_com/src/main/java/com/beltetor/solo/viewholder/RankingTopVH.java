/*
 * Shows a header for a ranking list with a note chosen by the list's type. bindData reads the type
 * from a TopUserListResp: types 2 and 3 get the same note, and type 4 gets a different one.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_ranking_header_top)
public class RankingTopVH extends WaterfallRecyclerViewHolder {
    private TextView tv_describe;
    private TopUserListResp topUserListResp;


    public RankingTopVH(View itemView, Context context) {
        super(itemView, context);
        tv_describe = (TextView) itemView.findViewById(R.id.tv_describe);

    }

    @Override
    public void bindData(int position, Object data, Context context) {
        topUserListResp = (TopUserListResp) data;
        // Any other type writes nothing, so tv_describe keeps its layout or earlier text.
        switch (topUserListResp.getType()) {
            case 2:
                tv_describe.setText("*每周一10:00重新计算排名");
                break;
            case 3:
                tv_describe.setText("*每周一10:00重新计算排名");
                break;
            case 4:
                tv_describe.setText("*下周一将生成本周榜单");
                break;
        }
    }
}
