/*
 * Member variant of the TG screen. It reads musicId and turns off the parent's time reporting
 * before the parent's onCreate, hides the collect button, and reports how long the screen was
 * visible through a router-injected provider.
 */
package com.beltetor.solo.plugin.score.score.gtp;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.protocol.pro.ProProviderService;

@Route(path = "/member/score_gtp")
public class VipTGActivity extends TGActivity {
    @Autowired
    ProProviderService proProviderService;
    private long mStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so these values are already in place when the parent's setup
        // runs.
        musicId = getIntent().getLongExtra("musicId", 0l);
        needReportTime = false;
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        iv_postCollect.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets on every resume, so each onStop reports only the latest visible stretch. For
        // example, a resume at 10000ms and a stop at 70000ms saves 60000.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (proProviderService != null) {
            proProviderService.saveLearningTime(System.currentTimeMillis() - mStartTime);
        }
    }
}
