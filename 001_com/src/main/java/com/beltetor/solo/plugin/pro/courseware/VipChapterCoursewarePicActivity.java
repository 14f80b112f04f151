/*
 * Pro courseware image viewer that reuses ImageViewPagerViewDownLoadActivity and records how long
 * the pages are viewed. FRouter injects imageData, which is copied into the parent's field before
 * the parent's onCreate runs. A VipTimeAnalyzer starts on resume and stops on stop, and the result
 * is saved through LearningTimeDao with the ids held in VipLearningTimeStorage.
 */
package com.beltetor.solo.plugin.pro.courseware;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.dto.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.view.ImageViewPagerViewDownLoadActivity;

/**
 * PRO课件图片详情界面
 */
@Route(name = "Pro图片课件", path = "/member/course_wave_pic")
public class VipChapterCoursewarePicActivity extends ImageViewPagerViewDownLoadActivity {


    /**
     * Filled by FRouter.inject from the route extras, and it shadows the parent field of the same
     * name.
     */
    @Autowired
    public ImageViewPagerData imageData;

    private VipTimeAnalyzer mTimeAnalyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        FRouter.inject(this);
        // The parent reads its own imageData field, so the injected value must be copied there
        // before super.onCreate builds the pager.
        super.imageData = imageData;
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh timer on the first resume after a stop means each visible span is measured
        // separately and saved in onStop.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        // The ids come from the shared VipLearningTimeStorage singleton, so the time is booked
        // against whatever lesson that storage currently holds.
        long chapterId = VipLearningTimeStorage.getInstance().getChapterId();
        long bizId = VipLearningTimeStorage.getInstance().getBizId();
        long planId = VipLearningTimeStorage.getInstance().getPlanId();
        int bizType = VipLearningTimeStorage.getInstance().getBizType();
        long end = mTimeAnalyzer.end();
        // Clearing the analyzer makes the next onResume start a new timer, so time is never
        // counted twice.
        mTimeAnalyzer = null;
        LearningTimeDao.getInstance(this).saveTime(chapterId, bizId, bizType, planId, end);
        super.onStop();
    }

}
