package com.beltetor.solo.view.discover;

import android.os.Bundle;

import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 活跃达人榜：TrainingFrg 的排行 tab，初始选中 extra_page_index 指定的页
 */
public class ActiveTalentActivity extends CommonActionBar {
    /**
     * TrainingFrg 创建页面时读取，选中对应的排行 tab
     */
    public int learnRankIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        learnRankIndex = getIntent().getIntExtra("extra_page_index", 0);
        setContentView(R.layout.activity_host_fragment_container);
        setCenterText("活跃达人");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.host_fragment_container, new TrainingFrg())
                    .commit();
        }
    }
}
