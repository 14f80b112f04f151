/*
 * Shows one forum from search results with its name, a one-character icon and its post count, and
 * opens that forum's detail page when tapped. bindData stores the ForumInfoSearchResponse in a
 * field. The click listener, set up once in the constructor, reads that field, so a tap targets
 * the forum bound most recently.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ForumSimpleNameWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * @desc 标签（搜索）
 */
@TuoViewHolder(layoutId = 2131690199)
public class SearchForumViewHolder extends WaterfallRecyclerViewHolder{
    private Context context;
    private TextView tv_forum_name, tv_forum_content_count;
    private ForumSimpleNameWidget iv_forum_icon;

    private ForumInfoSearchResponse forumInfoSearchResponse;

    public SearchForumViewHolder(View itemView, final Context context) {
        super(itemView);
        this.context = context;
        tv_forum_name = (TextView) itemView.findViewById(R.id.tv_forum_name);
        iv_forum_icon = (ForumSimpleNameWidget) itemView.findViewById(R.id.iv_forum_icon);
        tv_forum_content_count = (TextView) itemView.findViewById(R.id.tv_forum_content_count);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看具体相关标签
                if(forumInfoSearchResponse != null) {
                    AnalyzeUtil.addAnalyzePath("搜索单个相关标签");
                    context.startActivity(IntentUtils.redirectToForumDetail(context,forumInfoSearchResponse.getForumId(),forumInfoSearchResponse.getForumName()));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object object, Context context) {
        forumInfoSearchResponse = (ForumInfoSearchResponse) object;
        tv_forum_name.setText(forumInfoSearchResponse.getForumName());

        // The icon shows the first character of the name; e.g. "Travel" shows "T". The name must
        // therefore have at least one character.
        iv_forum_icon.setText(String.valueOf(forumInfoSearchResponse.getForumName().charAt(0)));     //取第一位字符ForumName显示

        // %d needs an integer-type count; e.g. 12 gives 共12条内容.
        tv_forum_content_count.setText(String.format("共%d条内容", forumInfoSearchResponse.getPostsCount()));
    }
}
