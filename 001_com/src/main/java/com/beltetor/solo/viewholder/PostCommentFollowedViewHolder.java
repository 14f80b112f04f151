/*
 * Shows one follow-up comment as an indented, padded text block inside a comment list, and opens
 * the list's context menu for it on a tap. The constructor styles the view once. bindData stores
 * the comment and passes its author, text and related pictures, posts and music to the view. The
 * click handler builds a comment object from the stored comment, sets it as a tag on the parent
 * RecyclerViewWithContextMenu and then shows that parent's context menu, so the parent must be of
 * that class.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.event.PostCommentObject;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.PostCommentTextStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 文字样式评论，接收评论响应
 */
@TuoViewHolderWithView(view = PostCommentTextStyleView.class)
public class PostCommentFollowedViewHolder extends WaterfallRecyclerViewHolder {
    /**
     * Computed once per holder from a host dimension and reused for all four padding sides.
     */
    private final int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
    private PostCommentTextStyleView commentTextStyleView;
    PostCommentResponse postCommentResponse;

    public PostCommentFollowedViewHolder(View itemView) {
        super(itemView,false);
        commentTextStyleView = (PostCommentTextStyleView) itemView;
        // Uses GridLayoutManager params with a left margin larger than the right one, so the block
        // is indented more on the left.
        RecyclerView.LayoutParams params = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_65);
        params.rightMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_40);
        params.topMargin = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
        commentTextStyleView.setLayoutParams(params);
        commentTextStyleView.setPadding(dp10, dp10, dp10, dp10);
        commentTextStyleView.setContentViewStyle(12, R.color.secondaryTextColor);
        commentTextStyleView.setBackgroundResource(R.drawable.cor_rec_3_white_gray);
        commentTextStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on bindData having stored a comment. The tag is set before the menu is
                // shown, so the comment object is already on the parent when the menu appears.
                PostCommentObject commentObject = new PostCommentObject(postCommentResponse.getId(), new AtUser(postCommentResponse.getUserId(),postCommentResponse.getUserNick()));
                commentObject.setPostCommentResponse(postCommentResponse);
                ((RecyclerViewWithContextMenu)commentTextStyleView.getParent()).setTag(R.id.tag_comment_recycle_view,commentObject);
                ((RecyclerViewWithContextMenu)commentTextStyleView.getParent()).showContextMenuForChild(commentTextStyleView,commentObject);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        if (data != null) {
            postCommentResponse = (PostCommentResponse) data;
            AtUser publishUser = new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick());
            commentTextStyleView.receiveData(publishUser, postCommentResponse.getComment(), postCommentResponse.getRelationPics(), postCommentResponse.getRelationPosts(),postCommentResponse.getRelationMusic());
        }
    }
}
