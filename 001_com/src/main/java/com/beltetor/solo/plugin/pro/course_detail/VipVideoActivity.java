/*
 * Shows a VIP lesson video full screen in landscape and records how long the screen is visible.
 * onCreate takes the chapter, lesson and biz type from the shared VipLearningTimeStorage, then
 * asks the server for the lesson. A successful, non-null reply sets the plan id and places a
 * VipVideoFragment with the lesson's cover and content URL in the container. Each resume-to-stop
 * span is timed and, once a non-zero plan id has arrived, saved through LearningTimeDao.
 */
package com.beltetor.solo.plugin.pro.course_detail;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.course_detail.training.dto.VipLessonInfoResponse;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.Locale;

@Description(name = "【VIP】上课界面_正课")
@Route(path = "/member/pratice_course")
public class VipVideoActivity extends CommonActionBar {
    private long mChapterId;
    private long mLessonId;
    private long mPlanId;
    private int mBizType;

    private VipTimeAnalyzer mTimeAnalyzer;

    /**
     * The route carries no extras; the ids come from VipLearningTimeStorage, so it must hold the
     * lesson before this is called.
     */
    public static void start() {
        FRouter.build("/member/pratice_course")
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_video);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ButterKnife.bind(this);
        hideActionBar();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // mPlanId is not read here and stays 0 until the lesson request succeeds.
        mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        mBizType = VipLearningTimeStorage.getInstance().getBizType();

        getDataFromServer();
    }

    private void getDataFromServer() {
        StringBuilder url = new StringBuilder(EnvironmentUtils.getServerUrl());
        // For user 7, chapter 3 and lesson 12 this appends
        // "/api/v1.0/users/7/vip/chapter/3/lesson/12"; Locale.US keeps the digits ASCII whatever
        // the device locale.
        url.append(String.format(Locale.US, "/api/v1.0/users/%d/vip/chapter/%d/lesson/%d", AccountManager.getInstance().getUserId(), mChapterId, mLessonId));

        OkHttpUtils.getInstance().sendAsync("GET", url.toString(), null,
                new OkHttpRequestCallBack<VipLessonInfoResponse>() {
                    @Override
                    public void onBizSuccess(VipLessonInfoResponse data) {
                        // A null reply creates no fragment and leaves the plan id at 0, so no
                        // learning time is saved.
                        if (data != null) {
                            mPlanId = data.getPlanId();
                            // The lesson's biz content is passed as the video URL, and the type as
                            // 1.
                            VipVideoFragment vipVideoFragment = VipVideoFragment.newInstance(data.getContentCover(), data.getBizContent(), mChapterId, mLessonId, 1);
                            // commitAllowingStateLoss lets the reply land even after the
                            // activity's state was saved, where commit would throw.
                            getSupportFragmentManager().beginTransaction().replace(R.id.rl_container, vipVideoFragment).commitAllowingStateLoss();
                        }
                    }
                }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        hideProgress();
                    }
                }), this, new TypeReference<TuoResult<VipLessonInfoResponse>>() {
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new analyzer on the first resume after a stop, so every visible span up to onStop is
        // measured once.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimeAnalyzer == null) {
            return;
        }
        // end gives the visible span in milliseconds; clearing the analyzer lets the next onResume
        // start a new one.
        long durationMillis = mTimeAnalyzer.end();
        mTimeAnalyzer = null;
        // Time spent before a plan id arrived is dropped, not saved.
        if (0 != mPlanId) {
            LearningTimeDao.getInstance(this).saveTime(mChapterId, mLessonId, mBizType, mPlanId, durationMillis);
        }
    }
}
