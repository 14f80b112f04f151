/*
 * Shows a training record screen. onCreate sets the container layout and the action bar, then
 * reads a user id and two training totals from the launching intent. On a fresh start it adds a
 * UserCenterMyTrainingFragment built from those values.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

@Description(name = "【我的】训练记录页")
public class UserDetailMyTrainingActivity extends CommonActionBar {

    private Long userId;
    private Long trainingTotalTime;
    private Long trainingFinishCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container);
        setCenterText("训练记录");
        setLeftImage(R.drawable.publish_return, null);

        // Missing extras fall back to 0 for userId and -1 for both totals.
        userId = this.getIntent().getLongExtra("userId", 0l);
        trainingTotalTime = this.getIntent().getLongExtra("trainingTotalTime", -1l);
        trainingFinishCount = this.getIntent().getLongExtra("trainingFinishCount", -1l);
        AnalyzeUtil.setAnalyseEntryData("训练记录");
        if (savedInstanceState == null) {
            initItemFragment();
        }

    }

    /**
     * The fragment is added only on a fresh onCreate; a restored one is kept.
     */
    private void initItemFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The intent values are read in onCreate before this runs, so the fragment receives them.
        transaction.add(R.id.fragment_container_id, UserCenterMyTrainingFragment.create(userId, trainingTotalTime, trainingFinishCount));
        transaction.commit();
    }
}
