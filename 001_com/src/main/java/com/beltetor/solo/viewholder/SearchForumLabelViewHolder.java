/*
 * Shows a fixed search result row that binds no data; tapping anywhere on it records an analytics
 * path and opens the list of all forums.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * @desc 标签（搜索）
 */
@TuoViewHolder(layoutId = 2131690200)
public class SearchForumLabelViewHolder extends WaterfallRecyclerViewHolder {
    public SearchForumLabelViewHolder(View itemView,final Context context) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看所有相关标签
                AnalyzeUtil.addAnalyzePath("搜索相关标签列表");
                context.startActivity(IntentUtils.redirectToAllForums(context));
            }
        });
    }

    /**
     * Nothing is bound because neither the row's content nor its click action depends on the item.
     */
    @Override
    public void bindData(int position, Object object, Context context) {

    }
}
