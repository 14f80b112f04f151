/*
 * Shows the header line with the post's total comment count, read from the bound post's counter
 * data.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.layout_view_comment_counter)
public class PostCommentCounterViewHolder extends WaterfallRecyclerViewHolder{
    private PostWaterfallResponse response;
    private TextView commentCounter;

    public PostCommentCounterViewHolder(View itemView, Context context) {
        super(itemView);
        commentCounter = (TextView) itemView.findViewById(R.id.comment_counter);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        response = (PostWaterfallResponse) data;
        // A null item shows a count of zero. A non-null item is read through its post info and
        // counters; for example, 12 comments gives the label followed by "(12)".
        if(response != null){
            commentCounter.setText("全部评论 ("+response.getPostsInfoResponse().getPostsCounter().getCommentNum()+")");
        }else{
            commentCounter.setText("全部评论 (0)");
        }

    }
}
