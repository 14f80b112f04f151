/*
 * Screen with two tabs, favorited scores and uploaded scores, each a fragment in a ViewPager tied
 * to a SlidingTabLayout, plus an upload button that routes to the photo score creation screen. Tab
 * titles come from categoryList, so its two entries fix the page count. Fragments are created
 * lazily and kept in a two-entry LruCache keyed by position. The adapter and tab strip are wired
 * together only after a short delay posted on the pager.
 */
package com.beltetor.solo.plugin.score.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.CommonActionBar;

import java.util.ArrayList;
import java.util.List;

@Description(name = "【我的】曲谱")
public class CollectTracksActivity extends CommonActionBar {

    private ImageView ivPicScoreUpload;
    private List<String> categoryList = new ArrayList<>();
    private SlidingTabLayout sliding_tab;
    private ViewPager view_pager;
    private FragmentStatePagerAdapter pagerAdapter;
    /**
     * Holds one fragment per tab; the capacity of two matches the tab count, so neither entry is
     * evicted while only two positions exist.
     */
    private LruCache<Integer, Fragment> fragmentSparseArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_score_activity);
        setCenterText("我的曲谱");
        categoryList.add("我收藏的");
        categoryList.add("我上传的");

        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) findViewById(R.id.view_pager);

        ivPicScoreUpload = (ImageView) findViewById(R.id.iv_picscore_upload);

        ivPicScoreUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FRouter.build("/tools/finger_Create_PhotoMusicScore").navigation();
            }
        });

        fragmentSparseArray = new LruCache<>(2);

        // A limit of two keeps both pages alive, so switching tabs does not rebuild them.
        view_pager.setOffscreenPageLimit(2);
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return categoryList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categoryList.get(position);
                }

                @Override
                public Fragment getItem(int position) {
                    // Position 0 maps to the favorites fragment and any other position maps to the
                    // uploads fragment; a cached instance is returned when present, so repeated
                    // getItem calls for a position yield the same fragment.
                    if (fragmentSparseArray.get(position) == null) {
                        if (position == 0) {
                            ScoreFavoriteFragment favoriteFragment = new ScoreFavoriteFragment();
                            fragmentSparseArray.put(position, favoriteFragment);
                        } else {
                            ScoreMineUploadFragment scoreMineUploadFragment = new ScoreMineUploadFragment();
                            fragmentSparseArray.put(position, scoreMineUploadFragment);
                        }
                    }
                    return fragmentSparseArray.get(position);
                }
            };
        }
        // The adapter is attached and the tab strip is styled 100 ms after onCreate; setViewPager
        // runs last, after the adapter is in place and the tab style is set.
        view_pager.postDelayed(new Runnable() {
            @Override
            public void run() {
                view_pager.setAdapter(pagerAdapter);
                sliding_tab.setCustomTabView(com.beltetor.solo.host.R.layout.tab_user_center, com.beltetor.solo.host.R.id.text1);
                sliding_tab.setShowIndicator(true);
                sliding_tab.setSelectedIndicatorColors(DisplayUtil.getHostColor(com.beltetor.solo.host.R.color.primary));
                sliding_tab.setDistributeEvenly(false);
                sliding_tab.setTabMode(SlidingTabLayout.MODE_FIXED);
                sliding_tab.setBackgroundColor(DisplayUtil.getHostColor(com.beltetor.solo.plugin.score.R.color.color_10));
                sliding_tab.setViewPager(view_pager);
            }
        }, 100);
    }

}
