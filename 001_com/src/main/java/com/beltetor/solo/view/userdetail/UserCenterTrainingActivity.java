package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 我的训练：训练记录和已下载的课程两个 tab，tabIndex 为初始选中的 tab
 */
public class UserCenterTrainingActivity extends CommonActionBar {
    private static final String[] TAB_NAMES = {"训练记录", "已下载"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_training);
        setCenterText("我的训练");
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_user_center_training);
        SlidingTabLayout slidingTab = (SlidingTabLayout) findViewById(R.id.sliding_tab_user_center_training);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_NAMES[position];
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 1) {
                    return UserCenterTrainingDownloadFragment.create();
                }
                // 总时长和完成数未提供时为 -1，由训练记录页自己请求
                return UserCenterMyTrainingFragment.create(AccountManager.getInstance().getUserId(), -1L, -1L);
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }
        });
        slidingTab.setDistributeEvenly(true);
        slidingTab.setViewPager(viewPager);
        if (tabIndex >= 0 && tabIndex < TAB_NAMES.length) {
            viewPager.setCurrentItem(tabIndex);
        }
    }
}
