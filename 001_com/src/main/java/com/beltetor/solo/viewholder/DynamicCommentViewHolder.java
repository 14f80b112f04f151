/*
 * Shows one post comment in a DynamicCommentTextStyleView that serves as the whole item view. The
 * constructor fixes full-width grid layout params, padding, text style and background. bindData
 * passes the comment text, flags for attached pictures, posts and music, and the parent post. When
 * the "showMiniPost" param is false, it hides the related-post block, narrows the left padding and
 * makes the row open the post detail at this comment.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.PostCommentResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.DynamicCommentTextStyleView;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;

@TuoViewHolderWithView(view = DynamicCommentTextStyleView.class)
public class DynamicCommentViewHolder extends WaterfallRecyclerViewHolder {

    PostCommentResponse postCommentResponse;

    private DynamicCommentTextStyleView commentTextStyleView;

    private LinearLayout llAddPosts;

    /**
     * Pixel sizes are resolved once per holder, when it is created.
     */
    final private int dp0 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_0);

    final private int dp10 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_10);

    final private int dp15 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_15);

    final private int dp55 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_55);

    public DynamicCommentViewHolder(View itemView) {
        super(itemView);

        commentTextStyleView = (DynamicCommentTextStyleView) itemView;

        // GridLayoutManager params: full width, height set by the content.
        RecyclerView.LayoutParams params = new GridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        commentTextStyleView.setLayoutParams(params);
        commentTextStyleView.setPadding(dp55,dp0,dp10,dp10);
        commentTextStyleView.setContentViewStyle(12, R.color.secondaryTextColor);
        commentTextStyleView.setBackgroundResource(R.drawable.cor_rec_3_white);

        llAddPosts=(LinearLayout)itemView.findViewById(R.id.ll_add_posts);
    }

    @Override
    public void bindData(int position, final Object data, final Context context){
        // Null data leaves whatever the holder showed before.
        if (data == null) {
            return;
        }

        postCommentResponse = (PostCommentResponse) data;

        commentTextStyleView.receiveData(null,
                postCommentResponse.getComment(),
                !ListUtils.isEmpty(postCommentResponse.getRelationPics()),//照片
                !ListUtils.isEmpty(postCommentResponse.getRelationPosts()),
                !ListUtils.isEmpty(postCommentResponse.getRelationMusic()),
                postCommentResponse.getThisPosts() == null?null:postCommentResponse.getThisPosts());

        // Acts only when the key is present and false. Otherwise nothing here resets llAddPosts,
        // the padding or the click listener, so they keep their last values.
        if (getParams().get("showMiniPost")!=null&&!(Boolean)getParams().get("showMiniPost")){//传入不显示相关帖子的参数且不显示
            llAddPosts.setVisibility(View.GONE);
            commentTextStyleView.setPadding(dp15,dp0,dp10,dp10);
            // A click is attached only for a non-null, non-zero id. Otherwise it is cleared, so a
            // recycled row cannot open an earlier comment.
            if (postCommentResponse.getId() != null && postCommentResponse.getId() != 0){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the postCommentResponse field when clicked, so it uses whatever
                        // comment was bound last.
                        context.startActivity(IntentUtils.redirectToPostDetailLocateComment(context, postCommentResponse.getPostsId(), postCommentResponse.getId()));
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }
}
