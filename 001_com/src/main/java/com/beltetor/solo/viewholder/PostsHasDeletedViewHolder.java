/*
 * Shows a placeholder row for a deleted post. bindData keeps the post info, and a click opens the
 * parent list's context menu for this row, keyed by the post id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerViewWithContextMenu;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_posts_has_deleted)
public class PostsHasDeletedViewHolder extends WaterfallRecyclerViewHolder {

    private PostsInfoResponse postsInfoResponse;


    public PostsHasDeletedViewHolder(View itemView) {
        super(itemView);
        // The row's parent must be a RecyclerViewWithContextMenu or the cast throws. The post id
        // comes from the last bound item.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RecyclerViewWithContextMenu) itemView.getParent()).showContextMenuForChild(itemView, postsInfoResponse.getPostsId());
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        postsInfoResponse = (PostsInfoResponse) data;
    }
}
