/*
 * Shows a cover image for a content item that points to another post, and opens that post on a
 * tap. bindData reads the target post id from the item's ext map and loads the cover with a fixed
 * crop suffix. The click listener set in the constructor reads that id.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.layout_item_post_detailt_focus)
public class PostDetailFocusViewHolder extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView sdv_postCover;
    private PostsContentResponse content;
    private Long postId;

    public PostDetailFocusViewHolder(View itemView, final Context context) {
        super(itemView);
        sdv_postCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_postCover);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while the id is null or not positive.
                if (postId != null && postId>0) {
                    context.startActivity(IntentUtils.redirectToPostDetail(context, postId));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        content = (PostsContentResponse) data;
        // A missing map or key clears the id, so a recycled holder cannot open the previous item's
        // post.
        if (content.getExtMap()!=null && content.getExtMap().containsKey("postId")) {
            postId = Long.valueOf(content.getExtMap().get("postId"));
        } else {
            postId = null;
        }
        FrescoUtil.displayImage(sdv_postCover, content.getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
    }
}
