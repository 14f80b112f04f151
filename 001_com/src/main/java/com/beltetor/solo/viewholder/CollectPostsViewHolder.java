package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 收藏的帖子：只带帖子id，显示帖子编号，点击进入帖子详情
 */
@TuoViewHolder(layoutId = R.layout.vh_collect_posts)
public class CollectPostsViewHolder extends WaterfallRecyclerViewHolder {
    private TextView tv_title;

    public CollectPostsViewHolder(View itemView) {
        super(itemView);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        if (!(data instanceof PostsStreamResponse)) {
            return;
        }
        final PostsStreamResponse response = (PostsStreamResponse) data;
        if (response.getPostsId() == null) {
            tv_title.setText(null);
            itemView.setOnClickListener(null);
            return;
        }
        tv_title.setText(context.getString(R.string.collect_posts_title, response.getPostsId()));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(IntentUtils.redirectToPostDetail(context, response.getPostsId()));
            }
        });
    }
}
