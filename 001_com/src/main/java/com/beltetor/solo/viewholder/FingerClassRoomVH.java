/*
 * Shows one post as a card with a cover image, title and praise/comment counts, and opens the post
 * detail screen on tap. bindData stores the bound response in a field that every click handler
 * reads later, so the handlers depend on a bind having happened first. Praise clicks go through a
 * login-gated listener: it calls the counter's superClick, then sends the praise through
 * BehaviourCounterHelper, and on failure restores the counter from the bound response. A tap on
 * the card opens the detail page after recording an analytics path. A tap on the comment counter
 * opens the same page with an optional "serverInex" parameter instead.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.ClickUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.constants.TuoConstants;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.PostsCounter;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallRecyclerViewHolder;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCommentCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;

@TuoViewHolder(layoutId = R.layout.vh_finger_classroom)
public class FingerClassRoomVH extends WaterfallRecyclerViewHolder implements View.OnClickListener {
    SimpleDraweeView sdv_cover;
    HorizontalPraiseCounter tuo_praise_counter;
    HorizontalCommentCounter tuo_comment_counter;
    EmojiconTextView etv_post_title;
    int position;
    private PostWaterfallResponse response;
    private boolean isFeedBack = true;
    /**
     * Created on the first praise click and reused for every later praise from this holder.
     */
    private BehaviourCounterHelper behaviourCounterHelper;

    public FingerClassRoomVH(View itemView) {
        super(itemView);
        this.sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
        this.tuo_praise_counter = (HorizontalPraiseCounter) itemView.findViewById(R.id.tuo_praise_counter);
        this.tuo_comment_counter = (HorizontalCommentCounter) itemView.findViewById(R.id.tuo_comment_counter);
        this.etv_post_title = (EmojiconTextView) itemView.findViewById(R.id.etv_post_title);

        this.tuo_praise_counter.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View v) {
                // The praise request needs the post id, so without post info the click does
                // nothing at all, not even superClick.
                if (response.getPostsInfoResponse() == null) {
                    return;
                }
                tuo_praise_counter.superClick();
                if (behaviourCounterHelper == null) {
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                // The praise state sent is the one from the bound response. The success callback
                // is empty, so on success the counter keeps whatever superClick left on screen.
                behaviourCounterHelper.postPraise(response.isPraise(), response.getPostsInfoResponse().getPostsId(), null, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean data) {
                    }

                    @Override
                    public void onFailure() {
                        // On failure the count and the selected state are reset to the values of
                        // the bound response, undoing what superClick showed.
                        tuo_praise_counter.setCount(response.getPostsInfoResponse().getPostsCounter().getPraiseNum());
                        tuo_praise_counter.setSelected(response.isPraise());
                    }
                });
            }
        });
        this.tuo_comment_counter.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        this.position = position;
        response = (PostWaterfallResponse) data;
        PostsInfoResponse postsInfoResponse = response.getPostsInfoResponse();
        // Posts without post info count as non-feedback.
        this.isFeedBack = response.getPostsInfoResponse() == null ? false : response.getPostsInfoResponse().isFeedbackPost();
        etv_post_title.setText(response.getNotEmptyTitle());
        // Counts are set only when post info exists; otherwise both counters keep the values they
        // already had.
        if (postsInfoResponse != null) {
            PostsCounter counter = postsInfoResponse.getPostsCounter();
            tuo_comment_counter.setCount(counter.getCommentNum());
            tuo_praise_counter.setCount(counter.getPraiseNum());
        }
        tuo_praise_counter.setSelected(response.isPraise());
        // Cover priority: the post's recommend cover first, then the first shortcut's content
        // cover, else the default drawable. For example, with an empty recommend cover and a first
        // shortcut whose cover is non-empty, that shortcut cover is loaded. The query string asks
        // for an auto-oriented 320x240 centre crop.
        if (postsInfoResponse != null && StringUtils.isNotEmpty(postsInfoResponse.getRecommendCover())) {
            FrescoUtil.displayImage(sdv_cover, postsInfoResponse.getRecommendCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
        } else {
            if (ListUtils.isNotEmpty(response.getPostsShotcut())) {
                // If the first shortcut exists but has an empty cover, the default drawable is
                // shown.
                if (StringUtils.isNotEmpty(response.getPostsShotcut().get(0).getContentCover())) {
                    FrescoUtil.displayImage(sdv_cover, response.getPostsShotcut().get(0).getContentCover(), "?imageMogr2/auto-orient/thumbnail/!320x240r/gravity/Center/crop/320x240");
                } else {
                    FrescoUtil.displayImage(sdv_cover, R.drawable.post_rec_default_cover);
                }
            } else {
                FrescoUtil.displayImage(sdv_cover, R.drawable.post_rec_default_cover);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The fast-click guard and the post-info check apply to both branches, since each one
        // needs the post id.
        if (!ClickUtils.isFastClick() && response.getPostsInfoResponse() != null) {
            if (v == itemView) {
                AnalyzeUtil.addAnalyzePath(TuoConstants.PAGE_DESCRIPTION.POST_DETAIL_FINGER_SPECIAL);
                context.startActivity(IntentUtils.redirectToPostDetail(context, response.getPostsInfoResponse().getPostsId()));
            } else {
                // Defaults to -1 when the holder has no "serverInex" parameter.
                int serverInex = -1;
                if (getParam("serverInex") != null) {
                    serverInex = (int) getParam("serverInex");
                }
                context.startActivity(IntentUtils.redirectToPostDetail(context, response.getPostsInfoResponse().getPostsId(),serverInex));
            }
        }
    }
}
