/*
 * Shows one row of a post waterfall list with a comment counter, and sends clicks to the right
 * screen. bindData keeps the bound PostWaterfallResponse in a field, and onClick reads it later,
 * so a click needs a bind before it. The holder itself is the counter's click listener. onClick
 * tells sources apart: the counter opens the post detail. Any other TextView routed here is read
 * as a forum link through its ForumInfoResponse tag.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.solo.dto.ForumInfoResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCommentCounter;

@TuoViewHolder(layoutId = R.layout.vh_post_waterfall_counter, addToViewGroup = true)
public class PostWaterfallCounterViewHolder extends WaterfallRecyclerViewHolder implements View.OnClickListener {

    /**
     * Stays null until the first bindData call. After that it holds the latest bound item, which
     * the counter click passes to the post detail intent.
     */
    protected PostWaterfallResponse postWaterfallResponse;
    protected HorizontalCommentCounter hor_comment;


    public PostWaterfallCounterViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundResource(R.color.white);
        hor_comment = (HorizontalCommentCounter) itemView.findViewById(R.id.hor_comment);
        // The counter reports to this holder, which is why onClick compares the source view with
        // hor_comment by identity.
        hor_comment.setOnClickListener(this);

    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        // The list must hand this holder a PostWaterfallResponse; any other type throws
        // ClassCastException here.
        postWaterfallResponse = (PostWaterfallResponse) data;

        postWaterfallResponse.getPostsInfoResponse().getSubForums();
        postWaterfallResponse.getPostsInfoResponse().getSubForumResponses();
        postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getCommentNum();
        // The counter gets a fixed label text, not a number taken from the response.
        hor_comment.setCountText("评论");

    }

    @Override
    public void onClick(View v) {
        if (v == hor_comment) {
            context.startActivity(IntentUtils.redirectToPostDetail(context, postWaterfallResponse));
        } else if (v instanceof TextView) {
            ForumInfoResponse forumInfoResponse = (ForumInfoResponse) v.getTag();
            // Forum type 0 opens the category post list, using the forum id and the forum name as
            // the bar title. Type 1 opens the web topic page at the forum's detail address. Any
            // other type is ignored.
            if (forumInfoResponse.getForumType() == 0) {
                FRouter.build("/forum/post_categoryPostList")
                        .withLong("forumId", forumInfoResponse.getForumId())
                        .withString("actionBarTitle", forumInfoResponse.getForumName())
                        .navigation();
            } else if (forumInfoResponse.getForumType() == 1) {
                FRouter.build("/forum/topic_detail_web")
                        .withString("url", forumInfoResponse.getForumDetailAddress())
                        .navigation();
            }
        }
    }


}
