/*
 * Shows one short video item whose id comes from the fragment arguments. Once the view exists, it
 * asks the injected presenter for that id. It receives the item through initView, which sets up
 * the player, the tag button and a recommendation card, and later receives refreshRecommendView,
 * which rebuilds only the card. Player callbacks drive the rest: a start reveals the tag, a stop
 * requests a new recommendation, shows the card and restores the back button, and controller
 * visibility toggles the play and back buttons. Bound views are valid only between onCreateView
 * and the unbind in onDestroyView.
 */
package com.beltetor.solo.quick_know.detail.view;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.Event;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.controller.OnControllerVisibilityListener;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.base.BaseMvpFragment;
import com.beltetor.solo.host.R;
import com.beltetor.solo.quick_know.analyze.QuickKnowAnalyzeHelper;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailContract;
import com.beltetor.solo.quick_know.detail.QuickKnowDetailPresenter;
import com.beltetor.solo.quick_know.detail.di.DaggerQuickKnowDetailComponent;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceResponse;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.NullCheckUtil;

import javax.inject.Inject;

public class QuickKnowDetailFragment extends BaseMvpFragment implements QuickKnowDetailContract.View, OnControllerVisibilityListener, OnPlayerStateChangedListener {
    /**
     * Argument key written by newInstance and read back in onViewCreated.
     */
    private static final String KEY_ID = "ID";

    /**
     * Filled by the component built in injectComponent. It must be set before onViewCreated
     * requests data and before onDestroyView unsubscribes.
     */
    @Inject
    QuickKnowDetailPresenter mPresenter;

    @BindView(R.id.v_video)
    TuoVideoView vVideo;
    @BindView(R.id.sdv_tag)
    SimpleDraweeView sdvTag;
    @BindView(R.id.tv_tag_des)
    TextView tvTagDes;
    @BindView(R.id.iv_return)
    ImageView ivBack;
    @BindView(R.id.fl_recommend_container)
    FrameLayout flRecommendContainer;

    /**
     * Id read from the arguments in onViewCreated and reused by onPlayerStop to refresh the
     * recommendation. It stays 0 when no arguments were set.
     */
    private long mCourseId;
    /**
     * Holds the view bindings made in onCreateView so onDestroyView can clear them.
     */
    Unbinder unbinder;

    /**
     * The id is unboxed for putLong, so a null id throws a NullPointerException here.
     */
    public static QuickKnowDetailFragment newInstance(Long id) {
        QuickKnowDetailFragment fragment = new QuickKnowDetailFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        // Pausing here stops playback whenever the fragment leaves the foreground, not only when
        // it is destroyed.
        vVideo.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The player is released and the presenter unsubscribed before unbind nulls the view
        // fields, because both steps still use vVideo and the views.
        vVideo.release();
        mPresenter.unSubscribe();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.quick_know_frag_detail;
    }


    @Override
    public void injectComponent() {
        DaggerQuickKnowDetailComponent.create().inject(this);
    }

    @Override
    public void presenterSubscribe() {
        // Registers this fragment as the presenter's view so results can come back through the
        // contract methods.
        mPresenter.Subscribe(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the root view exists makes the annotated fields usable from
        // onViewCreated onward.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments no request is made, so the screen stays empty.
        if (getArguments() != null) {
            mCourseId = getArguments().getLong(KEY_ID);
            mPresenter.requestData(mCourseId);
        }
    }

    @Override
    public void initView(final QuickKnowResourceInfoResponse quickKnowResourceInfoResponse) {
        // A null response leaves the player and tag unconfigured.
        if (quickKnowResourceInfoResponse != null) {
            // Player setup: no zoom, replay allowed, autoplay and gestures on. Registering this
            // fragment as both listeners is what feeds onVisibilityChange and the onPlayer
            // callbacks below.
            vVideo.setSupportZoom(false);
            vVideo.setSupportReplay(true);
            vVideo.setAutoPlay(true);
            vVideo.setGestureEnable(true);
            vVideo.setPlayer(PlayerFactory.getExoPlayerProxyInstance(mContext, true));
            String url = NullCheckUtil.checkNotNull(quickKnowResourceInfoResponse.getPath());
            vVideo.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(mContext, url), url));
            vVideo.setControllerVisibilityListener(this);
            vVideo.setOnPlayerStateChangedListener(this);

            tvTagDes.setText(NullCheckUtil.checkNotNull(quickKnowResourceInfoResponse.getButtonTitle()));
            // The label is always set, but the icon is loaded only when its address is non-empty.
            if (!TextUtils.isEmpty(quickKnowResourceInfoResponse.getButtonIcon())) {
                FrescoUtil.displayImage(sdvTag, NullCheckUtil.checkNotNull(quickKnowResourceInfoResponse.getButtonIcon()));
            }

            sdvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is checked at tap time, so an empty link makes the tap do nothing
                    // and logs no analytics.
                    if (!TextUtils.isEmpty(quickKnowResourceInfoResponse.getButtonLink())) {
                        QuickKnowAnalyzeHelper.quickKnowViewLinkClick(getActivity());
                        FRouter.build(Uri.parse(quickKnowResourceInfoResponse.getButtonLink())).navigation();
                    }
                }
            });
            initRecommendView(quickKnowResourceInfoResponse);
        }
    }

    @Override
    public void refreshRecommendView(QuickKnowResourceInfoResponse quickKnowResourceInfoResponse) {
        initRecommendView(quickKnowResourceInfoResponse);
    }

    /**
     * Rebuilds the card from scratch on each call: old children are removed and a fresh layout is
     * inflated. Repeated refreshes therefore replace the card instead of stacking copies. The
     * whole step is skipped while the fragment has no activity.
     */
    private void initRecommendView(final QuickKnowResourceInfoResponse quickKnowResourceInfoResponse) {
        if (getActivity() != null) {
            flRecommendContainer.removeAllViews();
            // Inflated with attachToRoot false and then added explicitly, so the container's
            // layout params apply and the view is added exactly once.
            View recommendView = LayoutInflater.from(mContext).inflate(R.layout.quick_know_detail_recommend, flRecommendContainer, false);
            flRecommendContainer.addView(recommendView);

            SimpleDraweeView sdvRecommendCover = (SimpleDraweeView) recommendView.findViewById(R.id.sdv_cover);
            TextView tvRecommendTitle = (TextView) recommendView.findViewById(R.id.tv_title);
            TextView tvRecommendWatchNum = (TextView) recommendView.findViewById(R.id.tv_watch_num);
            TextView tvRecommendTestNum = (TextView) recommendView.findViewById(R.id.tv_test_num);
            LinearLayout llRecommendSubscribe = (LinearLayout) recommendView.findViewById(R.id.ll_subscribe);
            TextView ltvRecommendSubscribe = (TextView) recommendView.findViewById(R.id.tv_subscribe);
            LinearLayout llRecommendSReplay = (LinearLayout) recommendView.findViewById(R.id.ll_replay);

            // With a null response the card stays blank and even the replay button gets no
            // handler.
            if (quickKnowResourceInfoResponse != null) {
                final QuickKnowResourceResponse recommendQuickKnowResourceResponse = quickKnowResourceInfoResponse.getRecommendQuickKnowResourceResponse();

                if (recommendQuickKnowResourceResponse != null) {
                    // The image, the sizing and the tap handler all depend on a non-empty cover.
                    // Without one, the cover keeps its layout size and tapping it does nothing.
                    if (!TextUtils.isEmpty(recommendQuickKnowResourceResponse.getCover())) {
                        FrescoUtil.displayImage(sdvRecommendCover, recommendQuickKnowResourceResponse.getCover());

                        ViewGroup.LayoutParams layoutParams = sdvRecommendCover.getLayoutParams();
                        RelativeLayout.LayoutParams testNumLp = (RelativeLayout.LayoutParams) tvRecommendTestNum.getLayoutParams();
                        final Long type = recommendQuickKnowResourceResponse.getType();

                        // Type 0 gives a 168x95 cover with a 10 top margin on the count text, and
                        // a tap opens the live route with courseId. A null or any other type gives
                        // a 108x146 cover with a 30 margin, and a tap opens another item of this
                        // screen. The layout params objects are changed in place.
                        if (type != null && 0L == type) {
                            //live
                            layoutParams.width = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_168);
                            layoutParams.height = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_95);
                            testNumLp.topMargin = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_10);

                            sdvRecommendCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (recommendQuickKnowResourceResponse.getId() != null) {
                                        QuickKnowAnalyzeHelper.quickKnowRecommendLinkClick(getActivity(), recommendQuickKnowResourceResponse.getTitle(), 0);
                                        FRouter.build("/live/teach_shop_detail").withLong("courseId", recommendQuickKnowResourceResponse.getId()).navigation();
                                    }
                                }
                            });
                        } else {
                            //quick know
                            layoutParams.width = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_108);
                            layoutParams.height = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_146);
                            testNumLp.topMargin = DisplayUtil.getDimensionPixelSize(mContext, R.dimen.dp_30);

                            sdvRecommendCover.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The current activity is finished before navigating, so the
                                    // recommended item replaces this screen instead of stacking on
                                    // top of it.
                                    if (recommendQuickKnowResourceResponse.getId() != null) {
                                        QuickKnowAnalyzeHelper.quickKnowRecommendLinkClick(getActivity(), recommendQuickKnowResourceResponse.getTitle(), 1);
                                        getActivity().finish();
                                        FRouter.build("/quick_know/detail").withLong("quickKnowId", recommendQuickKnowResourceResponse.getId()).navigation();
                                    }
                                }
                            });
                        }
                    }
                    // Title and watch count come from the recommended item, while the count text
                    // and subscribe label below come from the outer response.
                    tvRecommendTitle.setText(NullCheckUtil.checkNotNull(recommendQuickKnowResourceResponse.getTitle()));
                    tvRecommendWatchNum.setText(NullCheckUtil.checkNotNull(recommendQuickKnowResourceResponse.getWatchCountDes()));
                    // The button description is parsed as HTML, so markup in it is rendered rather
                    // than shown literally.
                    tvRecommendTestNum.setText(Html.fromHtml(NullCheckUtil.checkNotNull(quickKnowResourceInfoResponse.getButtonDes())));

                    ltvRecommendSubscribe.setText(NullCheckUtil.checkNotNull(quickKnowResourceInfoResponse.getButtonTitle()));
                    // Uses the same link as the tag button but logs a different analytics event.
                    llRecommendSubscribe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(quickKnowResourceInfoResponse.getButtonLink())) {
                                QuickKnowAnalyzeHelper.quickKnowProEntranceClick(getActivity());
                                FRouter.build(Uri.parse(quickKnowResourceInfoResponse.getButtonLink())).navigation();
                            }
                        }
                    });
                }

                llRecommendSReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replay hides the card and reuses the player's own play button logic
                        // instead of restarting the player directly.
                        flRecommendContainer.setVisibility(View.GONE);
                        vVideo.getPlayButton().performClick();
                    }
                });
            }

        }
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The play button simply follows the controller's visibility.
        vVideo.getPlayButton().setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            // When the controller hides, the back button is hidden unless the player state is 5 or
            // 2, in which case it stays visible.
            if (vVideo.getPlayer().getState() != 5 && vVideo.getPlayer().getState() != 2) {
                ivBack.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onPlayerStart() {
        // The tag and its text appear only once playback has started.
        sdvTag.setVisibility(View.VISIBLE);
        tvTagDes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerResume() {

    }

    @Override
    public void onPlayerStop() {
        // Uses the stored id to ask for a new recommendation before showing the card, which is
        // then filled through refreshRecommendView.
        mPresenter.refreshRecommend(mCourseId);
        flRecommendContainer.setVisibility(View.VISIBLE);

        // Sends a page-path tracking event for reaching the end screen.
        Event e_page_track = new Event("e_page_track", "页面路径打点");
        AnalyzeUtil.sendEvent(getActivity(), e_page_track, "P_NAME", "【秒懂讲堂】片尾");

        // Forced visible so the user can leave even if the controller had hidden it.
        ivBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerReady() {

    }

    @Override
    public void onPlayerReplay() {

    }

    @Override
    public void onPlayerError(String errorMessage) {

    }

    @Override
    public void onPlayerLoading() {

    }

    @Override
    public void onPlayerSeekTo(long timeMs) {

    }

    /**
     * Wired to the back image through the view binding's click listener. The activity check avoids
     * a crash when the fragment is detached.
     */
    @OnClick(R.id.iv_return)
    public void onBack() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
