/*
 * Practice screen for an audio lesson. onCreate reads the chapter, lesson and business type from
 * VipLearningTimeStorage, embeds a routed score fragment and requests the lesson info. The
 * response sets the plan id, fills the audio view and feeds the music contents to the score
 * fragment. Time between resume and stop is measured by VipTimeAnalyzer and saved to
 * LearningTimeDao in onStop. Audio pauses in onPause, and the player factory is released in
 * onDestroy.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.PlayerFactory;
import com.beltetor.media.TuoMediaSource;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.course_detail.training.view.VipTrainingAudioView;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import java.util.Locale;

@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_audio")
public class VipAudioTrainingActivity extends CommonActionBar {

    @BindView(R.id.v_audio)
    VipTrainingAudioView vAudio;

    private VipTimeAnalyzer mTimeAnalyzer;
    /**
     * Stays 0 until the lesson response arrives, so time saved by an earlier onStop carries plan
     * id 0.
     */
    private long mPlanId;
    private long mChapterId;
    private long mLessonId;
    private Long mMusicId;
    private int mBizType;
    /**
     * Null until the response arrives; openScore does nothing before then because gotoScore
     * returns on null.
     */
    private VipLessonInfoResponse mData;
    private WaterfallListFragment picScoreFragment;

    public static void start() {
        FRouter.build("/member/pratice_audio").navigation();
    }

    @OnClick(R.id.iv_open_score)
    public void openScore() {
        VipScoreIntentHelper.gotoScore(mData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_audio_training);
        ButterKnife.bind(this);

        setCenterText("练习");
        supportReturn();

        // These ids must be in the storage before this screen opens; otherwise they read 0 and
        // both the request URL and the saved time use 0.
        mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        mBizType = VipLearningTimeStorage.getInstance().getBizType();
        // The fragment is created and attached before the request so that renderScore has a target
        // when the data comes back.
        picScoreFragment = getScoreFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_container, picScoreFragment).commit();
        getDataFromServer();
    }

    private WaterfallListFragment getScoreFragment() {
        //图片乐谱
        return (WaterfallListFragment) FRouter.build("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh analyzer on the first resume after a stop, so each visible stretch is timed on
        // its own and saved in onStop.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here keeps audio from playing while the screen is not in front.
        if (vAudio != null) {
            vAudio.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only an analyzer started in onResume is ended, so a stop without a prior resume saves
        // nothing.
        if (mTimeAnalyzer != null) {
            long duration = mTimeAnalyzer.end();
            LearningTimeDao.getInstance(this).saveTime(mChapterId, mLessonId, mBizType, mPlanId, duration);
            // Clearing it makes the next onResume start a new stretch instead of extending this
            // one.
            mTimeAnalyzer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players obtained from the factory, including the one given to vAudio.
        PlayerFactory.release();
    }

    private void getDataFromServer() {
        StringBuilder urlBuilder = new StringBuilder(EnvironmentUtils.getServerUrl());
        // Example: user 42, chapter 7, lesson 3 gives
        // ".../api/v1.0/users/42/vip/chapter/7/lesson/3".
        urlBuilder.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", AccountManager.getInstance().getUserId(), mChapterId, mLessonId).toString());

        OkHttpUtils.getInstance().sendAsync("GET", urlBuilder.toString(), null,
                new OkHttpRequestCallBack<VipLessonInfoResponse>() {
                    @Override
                    public void onBizSuccess(VipLessonInfoResponse data) {
                        // A null body leaves the screen empty, and mPlanId stays 0.
                        if (data != null) {
                            mData = data;
                            mPlanId = data.getPlanId();
                            renderAudio(data);
                            renderScore(data);
                        }
                    }
                }, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
                });
    }

    private void renderAudio(VipLessonInfoResponse data) {
        if (data != null) {

            if(data.getContentCover() != null){
                vAudio.setCover(Uri.parse(data.getContentCover()));
            }
            vAudio.setDesc(data.getDes() != null ? data.getDes() : "");

            vAudio.setPlayer(PlayerFactory.getExoPlayerProxyInstance(VipAudioTrainingActivity.this));

            // Without bizContent no media source is set; the cover and description are still
            // shown.
            if (data.getBizContent() != null) {
                vAudio.setMediaSource(
                        new TuoMediaSource(
                                PlayerFactory.getExoDefaultMediaSource(VipAudioTrainingActivity.this, data.getBizContent()),
                                data.getBizContent()));
            }
        }
    }

    private void renderScore(VipLessonInfoResponse data) {
        // The fragment takes a MusicTrackResponse, so the lesson's music contents are wrapped in a
        // new MusicInfoResponse and track pair. Nothing is passed when the lesson has no simple
        // music response.
        if (data.getMusicSimpleResponse() != null) {
            mMusicId = data.getMusicSimpleResponse().getMusicId();
            MusicTrackResponse musicTrackResponse = new MusicTrackResponse();
            MusicInfoResponse musicInfoResponse = new MusicInfoResponse();
            musicInfoResponse.setMusicContents(data.getMusicSimpleResponse().getMusicContents());
            musicTrackResponse.setMusicInfoResponse(musicInfoResponse);
            picScoreFragment.receiveData(musicTrackResponse, true, true);
        }
    }
}
