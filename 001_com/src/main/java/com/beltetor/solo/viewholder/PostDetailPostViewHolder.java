/*
 * Shows a linked post as a title and a cover image, and opens that post's detail page when tapped.
 * The click listener is set once in the constructor. It reads postId, which each bind recomputes
 * from the content's ext map, so a recycled row always opens the post most recently bound to it.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.solo.dto.PostsContentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolder(layoutId = R.layout.vh_post_detail_post)
public class PostDetailPostViewHolder extends WaterfallRecyclerViewHolder {

    private PostsContentResponse content;
    private TextView tv_post_title;

    private SimpleDraweeView sdv_postCover;

    /**
     * Null when the bound content has no "postId" entry in its ext map.
     */
    private Long postId;

    public PostDetailPostViewHolder(View itemView, final Context context) {
        super(itemView);
        tv_post_title = (TextView) itemView.findViewById(R.id.tv_post_title);
        sdv_postCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_postCover);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing when the id is missing or is zero or less.
                if (postId != null && postId > 0) {
                    context.startActivity(IntentUtils.redirectToPostDetail(context, postId));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, final Context context) {
        content = (PostsContentResponse) data;

        if (content.getExtMap() != null && content.getExtMap().containsKey("postId")) {
            // The key must map to a numeric string. Long.valueOf throws NumberFormatException on a
            // null or non-numeric value.
            postId = Long.valueOf(content.getExtMap().get("postId"));
        } else {
            postId = null;
        }

        tv_post_title.setText(content.getContent());
        // The image URL gets a thumbnail query that asks for an auto-oriented 320x240 center crop.
        FrescoUtil.displayImage(sdv_postCover, content.getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");

    }

}
