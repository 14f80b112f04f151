package com.beltetor.solo.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.PostSelectEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

/**
 * 评论时选择要引用的帖子：封面、标题、作者；点击发出 PostSelectEvent
 */
@TuoViewHolder(layoutId = R.layout.vh_comment_select_post)
public class CommentSelectPostVH extends WaterfallRecyclerViewHolder {
    private SimpleDraweeView sdvCover;
    private TextView tvTitle;
    private TextView tvAuthor;
    private PostWaterfallResponse post;

    public CommentSelectPostVH(View itemView) {
        super(itemView);
        sdvCover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_comment_select_post_cover);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_comment_select_post_title);
        tvAuthor = (TextView) itemView.findViewById(R.id.tv_comment_select_post_author);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post != null) {
                    EventBusUtil.post(new PostSelectEvent(post));
                }
            }
        });
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        post = (PostWaterfallResponse) data;
        PostsInfoResponse info = post.getPostsInfoResponse();
        tvTitle.setText(info != null && info.getPostsTitle() != null ? info.getPostsTitle() : "");
        tvAuthor.setText(post.getUser() != null && post.getUser().getUserNick() != null ? post.getUser().getUserNick() : "");
        String cover = info != null ? info.getRecommendCover() : null;
        if (TextUtils.isEmpty(cover)) {
            sdvCover.setVisibility(View.GONE);
        } else {
            sdvCover.setVisibility(View.VISIBLE);
            FrescoUtil.displayImage(sdvCover, cover);
        }
    }
}
