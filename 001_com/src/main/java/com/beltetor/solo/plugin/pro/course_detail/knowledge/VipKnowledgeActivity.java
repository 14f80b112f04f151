package com.beltetor.solo.plugin.pro.course_detail.knowledge;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 知识微课（小贴士）页，承载VipKnowledgeFragment，并按VipLearningTimeStorage中的ids记录学习时长
 */
@Description(name = "【VIP】上课界面_知识微课")
@Route(path = "/member/tips")
public class VipKnowledgeActivity extends CommonActionBar {

    private long mChapterId;
    private long mLessonId;
    private long mPlanId;
    private int mBizType;
    private VipTimeAnalyzer mTimeAnalyzer;

    /**
     * Chapter, lesson and plan ids are read from VipLearningTimeStorage, so that storage must be
     * filled before calling this.
     */
    public static void start(long knowledgeId) {
        FRouter.build("/member/tips")
                .withLong("knowledgeId", knowledgeId)
                .navigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_fragment_container);
        // The fragment draws its own back button and title.
        hideActionBar();

        long knowledgeId = getIntent().getLongExtra("knowledgeId", 0);
        mChapterId = VipLearningTimeStorage.getInstance().getChapterId();
        mLessonId = VipLearningTimeStorage.getInstance().getBizId();
        mPlanId = VipLearningTimeStorage.getInstance().getPlanId();
        mBizType = VipLearningTimeStorage.getInstance().getBizType();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, VipKnowledgeFragment.newInstance(knowledgeId, mChapterId, mLessonId, mPlanId))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new analyzer per visible stretch (until onStop), so each stretch is timed and saved in onStop.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimeAnalyzer != null) {
            long duration = mTimeAnalyzer.end();
            LearningTimeDao.getInstance(this).saveTime(mChapterId, mLessonId, mBizType, mPlanId, duration);
            mTimeAnalyzer = null;
        }
    }
}
