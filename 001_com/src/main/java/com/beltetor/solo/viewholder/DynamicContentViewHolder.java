/*
 * Binds one comment entry of the follow feed to a PostFocusStyleView that draws that entry's
 * related posts in a tree layout. The constructor sets the layout, padding and background once for
 * each holder. bindData stores the PostCommentResponse and hands its related posts to the view. A
 * click builds a PostCommentObject from the stored response, tags it on the parent list and asks
 * that list to show a context menu for this item, so a click only works after bindData has stored
 * a response.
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
import com.beltetor.solo.selfwidget.PostFocusStyleView;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.utils.AtUser;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 关注流中，回复中的树状样式
 */
@TuoViewHolderWithView(view = PostFocusStyleView.class)
public class DynamicContentViewHolder extends WaterfallRecyclerViewHolder {

    /**
     * Pixel sizes are read once from host dimension resources and used only for the padding set in
     * the constructor.
     */
    private final int dp0 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0);
    private final int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);
    private final int dp55 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_55);

    private PostFocusStyleView focusStyleView;
    PostCommentResponse postCommentResponse;

    public DynamicContentViewHolder(View itemView) {
        super(itemView);
        focusStyleView = (PostFocusStyleView) itemView;
        // GridLayoutManager params make each item fill the list width and take its height from its
        // content.
        RecyclerView.LayoutParams params = new GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        focusStyleView.setLayoutParams(params);
        focusStyleView.setPadding(dp55, dp0, dp10, dp10);
        focusStyleView.setBackgroundResource(R.drawable.cor_rec_3_white);
        focusStyleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parent is cast to RecyclerViewWithContextMenu, so this holder only works
                // inside that list type. The comment object is stored as a tag before
                // showContextMenuForChild is called, so it is already in place when the menu
                // opens.
                PostCommentObject commentObject = new PostCommentObject(postCommentResponse.getId(), new AtUser(postCommentResponse.getUserId(), postCommentResponse.getUserNick()));
                commentObject.setPostCommentResponse(postCommentResponse);
                ((RecyclerViewWithContextMenu) focusStyleView.getParent()).setTag(R.id.tag_comment_recycle_view, commentObject);
                ((RecyclerViewWithContextMenu) focusStyleView.getParent()).showContextMenuForChild(focusStyleView, commentObject);
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // A null item returns early, so the previous response and view content stay as they were.
        if (data == null) {
            return;
        }
        postCommentResponse = (PostCommentResponse) data;
        focusStyleView.receiveData(postCommentResponse.getRelationPosts());
    }
}
