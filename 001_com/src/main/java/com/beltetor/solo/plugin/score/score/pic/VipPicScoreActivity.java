/*
 * Opens the member score screen at route /member/score, reusing PicScoreActivity with a VIP
 * fragment and the collect button hidden, and reports the time spent on screen to the pro provider
 * service.
 */
package com.beltetor.solo.plugin.score.score.pic;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.pro.ProProviderService;

@Route(path = "/member/score")
public class VipPicScoreActivity extends PicScoreActivity {


    @Autowired
    ProProviderService proProviderService;
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are set before super.onCreate so they are already in place when the base
        // class's onCreate runs; musicId falls back to 0 when the intent has no value.
        musicId = getIntent().getLongExtra("musicId", 0);
        requestCourse = false;
        needReportTime = false;
        super.onCreate(savedInstanceState);

        if (iv_postCollect != null) {
            iv_postCollect.setVisibility(View.GONE);
        }
    }

    @Override
    protected PicScoreFragment getPicScoreFragment() {
        return new VipPicScoreFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock restarts on every resume, so each stop saves only the span since the last
        // resume, e.g. a resume at 10000 ms and a stop at 70000 ms saves 60000.
        mStartTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (proProviderService != null) {
            proProviderService.saveLearningTime(System.currentTimeMillis() - mStartTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
