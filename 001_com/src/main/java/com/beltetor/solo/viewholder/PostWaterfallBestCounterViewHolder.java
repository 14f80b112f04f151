/*
 * Extends the waterfall counter row with praise and favorite counters, a view-count counter, and a
 * private-post label that can make the post public. Bind runs the parent bind first, then
 * registers the holder on EventBus and draws both counters and the privacy state from
 * postWaterfallResponse. Taps send praise or favorite requests through BehaviourCounterHelper.
 * PostCounterEvents received in onEvent change the response's counts and flags in place and
 * refresh the counters, so later binds of the same data show the new numbers. Either detach
 * callback unregisters the holder.
 */
package com.beltetor.solo.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.common.needlogin.NeedLoginAction;
import com.beltetor.solo.dto.LocalPostInfo;
import com.beltetor.solo.dto.PostInfoRequest;
import com.beltetor.solo.dto.PostsInfoResponse;
import com.beltetor.solo.event.PostCounterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.utils.DialogUtil;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.helper.BehaviourCounterHelper;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.widgetlibrary.counter.HorizontalCollectionCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalPraiseCounter;
import com.beltetor.solo.widgetlibrary.counter.HorizontalViewCounter;

import de.greenrobot.event.EventBus;

@TuoViewHolder(addToViewGroup = true, layoutId = R.layout.vh_post_waterfall_best_counter)
public class PostWaterfallBestCounterViewHolder extends PostWaterfallCounterViewHolder {

    private HorizontalPraiseCounter hor_praise;
    private HorizontalCollectionCounter hor_postCollect;

    /**
     * Created lazily on the first praise tap and reused for later praise taps.
     */
    private BehaviourCounterHelper behaviourCounterHelper;

    /**
     * Position of the last bound item, written on every bind.
     */
    public int position;

    private TextView tvPostPrivate;
    private HorizontalViewCounter tvPostViewCount;

    public PostWaterfallBestCounterViewHolder(View itemView) {
        super(itemView);
        hor_postCollect = (HorizontalCollectionCounter) itemView.findViewById(R.id.hor_postCollect);
        tvPostPrivate = (TextView) itemView.findViewById(R.id.tv_post_private);
        tvPostViewCount = (HorizontalViewCounter) itemView.findViewById(R.id.tv_post_view_count);
        hor_praise = (HorizontalPraiseCounter) itemView.findViewById(R.id.hor_praise);
        hor_praise.setOnClickListener(new NeedLoginAction.NeedLoginActionListener() {
            @Override
            public void loginedAction(View view) {
                // superClick runs the counter's own click handling before the request is sent.
                hor_praise.superClick();
                if (behaviourCounterHelper == null) {
                    behaviourCounterHelper = new BehaviourCounterHelper(context);
                }
                // The request uses the praise flag as it is at tap time. Success does nothing
                // here; on failure, changePraise redraws the counter from the response's flag and
                // count.
                behaviourCounterHelper.postPraise(postWaterfallResponse.isPraise(), postWaterfallResponse.getPostsInfoResponse().getPostsId(), null, new Callback<Boolean>() {
                    @Override
                    public void onCallback(Boolean data) {
                    }

                    @Override
                    public void onFailure() {
                        changePraise();
                    }
                });
            }
        });
        hor_postCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike praise, the favorite tap checks login directly and sends guests to the
                // welcome page; each tap for a logged-in user builds a new helper.
                if (!AccountManager.getInstance().isUserAuthLogined()) {
                    context.startActivity(IntentUtils.redirectFromNeedLoginToWelcomePage(context));
                } else {
                    BehaviourCounterHelper helper = new BehaviourCounterHelper(context);
                    helper.postFavorite(postWaterfallResponse.isFavorite(), context, postWaterfallResponse.getPostsInfoResponse().getPostsId());
                }
            }
        });
    }

    private boolean showCollect = false;

    @Override
    public void onRecyclerViewDetachedFromWindow() {
        // Both detach paths unregister, so a detached holder receives no counter events until a
        // later bind registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(PostCounterEvent postCounterEvent) {
        // Events for other posts are ignored, and the ids are compared with equals.
        if (postWaterfallResponse.getPostsInfoResponse().getPostsId().equals(postCounterEvent.postId)) {
            // 1: praise, 2: cancel praise, 3: reply, 5: delete reply, 6: favorite, 7: cancel favorite
            switch (postCounterEvent.type) {
                case 1:
                case 2:
                    // Types 1 and 2 share one path: 1 sets the praise flag and adds 1, and 2
                    // clears it and subtracts 1, so a count of 10 becomes 11 or 9 before the
                    // counter is redrawn.
                    postWaterfallResponse.setPraise(postCounterEvent.type == 1);
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addPraiseNum(postCounterEvent.type == 1 ? 1 : -1);
                    changePraise();

                    break;
                case 3:
                    // Comment counts change only in the data, and no counter view is redrawn for
                    // them here.
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(1);
                    break;
                case 5:
                    postWaterfallResponse.getPostsInfoResponse().getPostsCounter().addCommentNum(-1);
                    break;
                case 6:
                    postWaterfallResponse.setFavorite(true);
                    // Type 6 also redraws the favorite count through changeFavorite, while type 7
                    // only clears the selection and leaves the shown count as it was.
                    hor_postCollect.setSelected(true);
                    changeFavorite();
                    break;
                case 7:
                    postWaterfallResponse.setFavorite(false);
                    hor_postCollect.setSelected(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Redraws the praise counter from the response, so it has to follow any change to the praise
     * flag or count.
     */
    private void changePraise() {
        hor_praise.setSelected(postWaterfallResponse.isPraise());
        hor_praise.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());
    }

    private void changeFavorite() {
        hor_postCollect.setSelected(postWaterfallResponse.isFavorite());
        hor_postCollect.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getFavoritesNum());
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Runs the parent bind before anything here reads postWaterfallResponse, which is a parent
        // field.
        super.bindData(position, data, context);
        // Registering here and unregistering on detach lets onEvent reach the holder while its
        // item is attached.
        EventBusUtil.register(this);
        this.position = position;
        hor_postCollect.setVisibility(View.VISIBLE);
        hor_postCollect.setSelected(postWaterfallResponse.isFavorite());

        // The optional backgroundColor param holds a color resource id that is resolved through
        // host resources; without it the background is left unchanged.
        if (getParam("backgroundColor") != null) {
            itemView.setBackgroundColor(DisplayUtil.getHostColor((Integer) getParam("backgroundColor")));
        }

        hor_praise.setSelected(postWaterfallResponse.isPraise());
        hor_praise.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPraiseNum());
        hor_postCollect.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getFavoritesNum());

        updatePirvateState();
    }


    /**
     * A private post hides the view count and shows a label that offers to make the post public. A
     * public post shows the play score as its view count and hides the label.
     */
    private void updatePirvateState() {
        boolean isPrivate = postWaterfallResponse.getPostsInfoResponse().isPrivate();
        if (isPrivate) {
            tvPostViewCount.setVisibility(View.GONE);
            tvPostPrivate.setVisibility(View.VISIBLE);
            tvPostPrivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.createAlertDialog(context, "将帖子设置为公开状态？", new CustomAlertDialog.OnBtnClickListener() {
                        @Override
                        public void onConfirmClicked(final CustomAlertDialog dialog) {
                            if (postWaterfallResponse != null && postWaterfallResponse.getPostsInfoResponse() != null) {
                                PostsInfoResponse postsInfoResponse = postWaterfallResponse.getPostsInfoResponse();
                                LocalPostInfo localPostInfo = postsInfoResponse.getLocalPostInfo();
                                PostInfoRequest postInfoRequest = new PostInfoRequest();
                                // The request copies the local post's at-user ids and sets status
                                // 1, the same value written to the local post below.
                                postInfoRequest.setAtUserIds(localPostInfo.getAtUserIds());
                                postInfoRequest.setStatus(1);
                                long postId = postsInfoResponse.getPostsId();
                                PostManager.getInstance().postPrivateToPublic(context, new OkHttpRequestCallBack<Long>() {
                                    @Override
                                    public void onBizSuccess(Long postId) {
                                        ToastUtil.showBigToast(AppHolder.getApplication().getString(R.string.stringPrivateToPublic));
                                    }
                                }, postId, postInfoRequest);
                                // The local status is set and the label redrawn right after the
                                // request is sent, without waiting for the server; success only
                                // shows a toast.
                                postWaterfallResponse.getPostsInfoResponse().setStatus(1);
                                updatePirvateState();
                            }
                            // The dialog closes on confirm whether or not the post data was
                            // present.
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClicked(CustomAlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
        } else {
            tvPostViewCount.setCount(postWaterfallResponse.getPostsInfoResponse().getPostsCounter().getPlayScore());
            tvPostViewCount.setVisibility(View.VISIBLE);
            tvPostPrivate.setVisibility(View.GONE);
        }
    }

}
