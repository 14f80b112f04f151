/*
 * Plays one lesson video with a skin overlay and a user watermark on top. newInstance puts the
 * cover, URL, chapter, lesson and type into arguments; onViewCreated reads them back, then
 * renderVideo sets up the player, media source and listeners before the skin gets its feedback
 * ids. The playback position is stored under the split URL in PlayerTimeStorage when the view is
 * destroyed, and sought back to on the first start of playback. Controller visibility drives the
 * skin, and player state drives the watermark.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.media.controller.OnControllerVisibilityListener;
import com.beltetor.media.state.OnPlayerStateChangedListener;
import com.beltetor.media.storage.PlayerTimeStorage;
import com.beltetor.media.utils.StringUtil;
import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.view.VipVideoSkinView;
import com.beltetor.solo.plugin.pro.view.VipUserInfoWaterMark;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.HashMap;
import java.util.Map;

public class VipVideoFragment extends TuoFragment {
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.v_video)
    public TuoVideoView vVideo;
    @BindView(R.id.v_video_skin)
    VipVideoSkinView vVideoSkin;
    @BindView(R.id.v_watermark)
    VipUserInfoWaterMark vWatermark;

    protected static final String KEY_VIDEO_URL = "URL";
    protected static final String KEY_VIDEO_COVER = "COVER";
    protected static final String KEY_CHAPTER_ID = "CHAPTER_ID";
    protected static final String KEY_LESSON_ID = "LESSON_ID";
    protected static final String KEY_TYPE = "TYPE";

    /**
     * These three flags are read only in renderVideo, so a subclass must change them before
     * onViewCreated.
     */
    protected boolean isAutoPlay = true;

    protected boolean isSupportZoom = false;

    protected boolean isSupportGesture = true;

    private String mVideoUrl;
    private String mVideoCover;

    /**
     * False until the first onPlayerStart of this fragment instance, so the stored position is
     * restored once and not on later starts.
     */
    private boolean isReplay;

    private long mChapterId;
    private long mLessonId;
    private int mType;

    /**
     * The values go into the arguments bundle rather than into fields, so they are back when the
     * fragment is re-created.
     */
    public static VipVideoFragment newInstance(String videoCover, String videoUrl, long chapterId, long lessonId, int type) {
        VipVideoFragment vipVideoFragment = new VipVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_COVER, videoCover);
        bundle.putString(KEY_VIDEO_URL, videoUrl);
        bundle.putLong(KEY_CHAPTER_ID, chapterId);
        bundle.putLong(KEY_LESSON_ID, lessonId);
        bundle.putInt(KEY_TYPE, type);
        vipVideoFragment.setArguments(bundle);
        return vipVideoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_frag_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the fields keep null and 0, and renderVideo still runs with a null
        // URL.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mVideoCover = bundle.getString(KEY_VIDEO_COVER);
            mVideoUrl = bundle.getString(KEY_VIDEO_URL);
            mChapterId = bundle.getLong(KEY_CHAPTER_ID);
            mLessonId = bundle.getLong(KEY_LESSON_ID);
            mType = bundle.getInt(KEY_TYPE);
        }
        renderVideo();
        vVideoSkin.setFeedBackInfo(mChapterId, mLessonId, mType);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vVideo != null) {
            vVideo.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // The position is saved only while attached to an activity and while a player exists,
            // under the same split-URL key that onPlayerStart reads.
            if (vVideo.getPlayer() != null) {
                PlayerTimeStorage.getInstance(getActivity()).add(StringUtil.splitUrl(mVideoUrl), vVideo.getPlayer().getCurrentPosition());
            }
        }
        // The release runs even when no position was saved.
        PlayerFactory.release();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void renderVideo() {
        // The cover is set only for a non-empty string.
        if (!TextUtils.isEmpty(mVideoCover)) {
            vVideo.setCover(Uri.parse(mVideoCover));
        }

        vVideo.setSupportZoom(isSupportZoom);
        vVideo.setGestureEnable(isSupportGesture);
        vVideo.setAutoPlay(isAutoPlay);

        //设置播放器
        vVideo.setPlayer(PlayerFactory.getExoPlayerProxyInstance(getActivity(), true, false));

        //设置Media Source
        Map<String, String> header = new HashMap<>();
        // The media source is built with the server URL as a referer header.
        header.put("referer", EnvironmentUtils.getServerUrl());
        vVideo.setMediaSource(new TuoMediaSource(PlayerFactory.getExoDefaultMediaSource(getActivity(), mVideoUrl, header), mVideoUrl));
        vVideo.setControllerVisibilityListener(new OnControllerVisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                // The play button follows the controller. A shown controller shows the whole skin,
                // and any other visibility hides all of it except the back view.
                vVideo.getPlayButton().setVisibility(visibility);
                if (visibility == View.VISIBLE) {
                    vVideoSkin.showAllView();
                    return;
                }
                vVideoSkin.hideAllWithoutBackView();
            }
        });
        vVideo.setOnPlayerStateChangedListener(new OnPlayerStateChangedListener() {

            /**
             * 播放器初始化
             */
            @Override
            public void onPlayerReady() {
                // do nothing
            }

            /**
             * 播放器开始播放
             */
            @Override
            public void onPlayerStart() {
                // On the first start only, playback is paused, moved to the stored position for
                // this URL and resumed; the stored long time is cast to int for seekTo.
                if (!isReplay) {
                    isReplay = true;
                    vVideo.pause();
                    vVideo.getPlayer().seekTo((int) PlayerTimeStorage.getInstance(getActivity()).getTime(StringUtil.splitUrl(mVideoUrl)));
                    vVideo.resume();
                }
                vVideoSkin.hideAllWithoutBackView();
                if (vWatermark != null) {
                    // The watermark is started with the current user id on every start.
                    vWatermark.startAnimate(String.valueOf(AccountManager.getInstance().getUserId()));
                }
            }

            @Override
            public void onPlayerReplay() {

            }

            /**
             * 播放器停止播放，一般指播放结束
             */
            @Override
            public void onPlayerStop() {
                // When playback stops, the skin comes back and the watermark pauses.
                vVideoSkin.showAllView();
                if (vWatermark != null) {
                    vWatermark.setPause(true);
                }
            }

            @Override
            public void onPlayerLoading() {
                // do nothing
            }

            @Override
            public void onPlayerSeekTo(long position) {
                // do nothing
            }

            @Override
            public void onPlayerResume() {
                // Resume and pause keep the watermark animation in step with the player.
                if (vWatermark != null) {
                    vWatermark.setPause(false);
                }
            }

            @Override
            public void onPlayerPause() {
                if (vWatermark != null) {
                    vWatermark.setPause(true);
                }
            }

            /**
             * 播放器播放错误
             */
            @Override
            public void onPlayerError(String msg) {
                // The toast needs an attached activity for its context.
                if (getActivity() != null) {
                    ToastUtil.showNormalToast(getActivity(), "视频加载失败");
                }
            }
        });
    }
}
