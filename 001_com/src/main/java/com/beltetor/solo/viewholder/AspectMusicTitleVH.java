package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

import java.util.List;

/**
 * 看点列表的标题行，数据是服务端给的tips列表，各条用空格连起来显示；没有tips时隐藏
 */
@TuoViewHolder(layoutId = R.layout.vh_aspect_music_title)
public class AspectMusicTitleVH extends WaterfallRecyclerViewHolder {
    private TextView tv_title;

    public AspectMusicTitleVH(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        StringBuilder builder = new StringBuilder();
        if (data instanceof List && ListUtils.isNotEmpty((List) data)) {
            for (Object tip : (List) data) {
                if (tip == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(tip);
            }
        }
        tv_title.setText(builder.toString());
        tv_title.setVisibility(builder.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
