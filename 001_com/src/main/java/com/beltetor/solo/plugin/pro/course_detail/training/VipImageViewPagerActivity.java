/*
 * Image pager for VIP lessons that parses its pages from a JSON intent extra and records the time
 * it is visible as study time. Each resume after a stop starts a VipTimeAnalyzer. onStop ends it,
 * saves the duration with the ids from VipLearningTimeStorage when a plan id is set, and pauses
 * all players.
 */
package com.beltetor.solo.plugin.pro.course_detail.training;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.beltetor.media.PlayerFactory;
import com.beltetor.solo.dto.ImageViewPagerData;
import com.beltetor.solo.plugin.pro.course_detail.analyze.VipTimeAnalyzer;
import com.beltetor.solo.plugin.pro.course_detail.learning_time.VipLearningTimeStorage;
import com.beltetor.solo.plugin.pro.db.LearningTimeDao;
import com.beltetor.solo.selfwidget.ImageViewPagerActivity;

@Route(path = "/member/image_viewpager")
public class VipImageViewPagerActivity extends ImageViewPagerActivity {
    private VipTimeAnalyzer mTimeAnalyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Parsed before super.onCreate so imageData is already set when the parent's creation
        // runs.
        String jsonString = (String) getIntent().getSerializableExtra("imageData");
        imageData = JSON.parseObject(jsonString, ImageViewPagerData.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh analyzer on the first resume after a stop, so each visible stretch is timed
        // separately.
        if (mTimeAnalyzer == null) {
            mTimeAnalyzer = new VipTimeAnalyzer();
            mTimeAnalyzer.star();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Relies on onResume having created the analyzer; it is cleared right after so the next
        // resume starts anew.
        long duration = mTimeAnalyzer.end();
        mTimeAnalyzer = null;
        long chapterId = VipLearningTimeStorage.getInstance().getChapterId();
        long lessonId = VipLearningTimeStorage.getInstance().getBizId();
        long planId = VipLearningTimeStorage.getInstance().getPlanId();
        int bizType = VipLearningTimeStorage.getInstance().getBizType();


        // When the storage holds plan id 0, the measured duration is dropped rather than saved.
        if (0 != planId) {
            LearningTimeDao.getInstance(this).saveTime(chapterId, lessonId, bizType, planId, duration);
        }
        PlayerFactory.pauseAllPlayers();
    }
}
