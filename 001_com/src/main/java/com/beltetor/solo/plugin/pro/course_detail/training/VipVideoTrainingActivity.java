/*
 * Shows a VIP lesson's video practice screen with the action bar hidden. It reads chapter, lesson
 * and biz type from VipLearningTimeStorage, embeds a routed score fragment and fetches the lesson
 * from the server. On reply it places a VipVideoTrainingFragment built from the lesson's cover and
 * content and fills the score. onResume starts a VipTimeAnalyzer when none exists and onStop ends
 * it; the time is saved only once a non-zero plan id has come back, all players are paused on each
 * stop, and they are released on destroy.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.media.PlayerFactory;
import com.beltetor.solo.dto.MusicInfoResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.R2;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import java.util.Locale;

@Description(name = "【VIP】上课界面_练习")
@Route(path = "/member/pratice_video")
public class VipVideoTrainingActivity extends CommonActionBar {
    private WaterfallListFragment picScoreFragment;

    /**
     * Holds the last reply; it is null until onBizSuccess runs, and openScore passes on whatever
     * it holds.
     */
    private VipLessonInfoResponse mData;
    private long mChapterId;
    private long mLessonId;
    private int mBizType;
    private VipTimeAnalyzer mTimeAnalyzer;
    private long mPlanId;
    private Long mMusicId;

    public static void start() {
        FRouter.build("/member/pratice_video").navigation();
    }

    @OnClick(R2.id.iv_open_score)
    public void openScore(){
        VipScoreIntentHelper.gotoScore(mData);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_video_training);
        ButterKnife.bind(this);
        hideActionBar();
        // These ids both build the request URL and are handed to the video fragment, so the
        // storage must be set before this screen starts.
        mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        mBizType = VipLearningTimeStorage.getInstance().getBizType();

        // The score fragment is placed before the request, so renderScore in the callback has a
        // target.
        picScoreFragment = getScoreFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rl_container, picScoreFragment).commit();
        getDataFromServer();
    }

    private WaterfallListFragment getScoreFragment() {
        return (WaterfallListFragment) FRouter.build("/tools/vip_score_inner").navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh analyzer is made on the first resume after a stop; onStop reads it.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The analyzer is cleared so the next onResume starts a fresh span.
        long l = mTimeAnalyzer.end();
        mTimeAnalyzer = null;
        // Until the reply arrives mPlanId is still 0, so a stop in that window drops the measured
        // time instead of saving it.
        if(0 != mPlanId){
            LearningTimeDao.getInstance(this).saveTime(mChapterId,mLessonId,mBizType,mPlanId,l);
        }
        // Playback is paused on every stop, while PlayerFactory.release waits for onDestroy.
        PlayerFactory.pauseAllPlayers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerFactory.release();
    }

    private void getDataFromServer() {

        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        // For user 7, chapter 3 and lesson 12, the appended path is
        // /api/v1.0/users/7/vip/chapter/3/lesson/12, with ASCII digits because of Locale.US.
        url.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", AccountManager.getInstance().getUserId(), mChapterId, mLessonId));

        OkHttpRequestCallBack<VipLessonInfoResponse> callback = new OkHttpRequestCallBack<VipLessonInfoResponse>() {

            @Override
            public void onBizSuccess(VipLessonInfoResponse data) {
                if (null != data) {
                    mData = data;
                    mPlanId  = data.getPlanId();

                    // The video fragment can only be made here, since its cover and content URL
                    // come from the reply; the last argument, 2, is stored as its TYPE.
                    VipVideoTrainingFragment videoFragment = VipVideoTrainingFragment.newInstance(data.getContentCover(), data.getBizContent(), mChapterId, mLessonId, 2);
                    // replace removes any fragment already in fl_video_container, so a second
                    // reply swaps the player rather than stacking a new one.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_container, videoFragment).commit();

                    renderScore(data);
                }
            }
        };
        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null, callback, this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
        });
    }

    private void renderScore(VipLessonInfoResponse data) {
        // Without music info the score fragment stays empty; otherwise the contents are wrapped in
        // a new MusicTrackResponse, the shape receiveData takes.
        if(data.getMusicSimpleResponse() != null) {
            mMusicId = data.getMusicSimpleResponse().getMusicId();
            MusicTrackResponse musicTrackResponse = new MusicTrackResponse();
            MusicInfoResponse musicInfoResponse = new MusicInfoResponse();
            musicInfoResponse.setMusicContents(data.getMusicSimpleResponse().getMusicContents());
            musicTrackResponse.setMusicInfoResponse(musicInfoResponse);
            picScoreFragment.receiveData(musicTrackResponse, true, true);
        }
    }
}
