/*
 * Hosts three swipeable tabs in a ViewPager, with a sliding tab strip and a search box above them.
 * onCreateView inflates the layout and calls initView, which wires the adapter, the page listener,
 * the tab strip and the search click, in that order. The adapter builds each page fragment from
 * its position, and selecting the course tab can fire an exposure report. switchPage lets other
 * code jump to a tab once the view exists, and setUserVisibleHint logs a page view whenever the
 * fragment becomes visible.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.AnalyticsManager;
import com.beltetor.library.utils.DimenUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.exposure.ExposureHelper;
import com.beltetor.solo.plugin.PluginManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.SearchEditText;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.TuoActivity;
import com.beltetor.solo.view.base.TuoFragment;

/**
 * 全新的发现页，容纳了看点页，课程页和曲谱页
 */
public class NewDiscoveryFragment extends TuoFragment {
    /**
     * Order must match the position constants below, and its length sets the adapter's page count.
     */
    private String[] tabName = new String[]{"看点", "课程", "曲谱"};

    private SearchEditText et_search;

    private SlidingTabLayout sliding_tab;
    private ViewPager view_pager;


    private final int PAGE_ASPECT =0;
    private final int PAGE_DISCOVERY_COURSE = 1;
    private final int PAGE_TRACK_PAGE = 2;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_new_discovery, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        et_search = (SearchEditText) view.findViewById(R.id.et_search);
        sliding_tab = (SlidingTabLayout) view.findViewById(R.id.sliding_tab);
        view_pager = (ViewPager) view.findViewById(R.id.view_pager);

        // FragmentStatePagerAdapter can destroy off-screen pages and call getItem again later, so
        // each call builds a new fragment.
        view_pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return tabName[position];
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                switch (position) {

                    case PAGE_DISCOVERY_COURSE:
                        fragment = new DiscoveryCourseFragment();
                        break;
                    case PAGE_TRACK_PAGE:
                        fragment =  PluginManager.getInstance().createFragment("plugin.score.trackpagefragment");
                        break;

                  // Position 0 and any unmatched position fall through to the aspect page.
                  default:
                        fragment = new AspectPageFragment();
                };

                return fragment;
            }

            @Override
            public int getCount() {
                return tabName.length;
            }
        });
        // ViewPager raises limits below 1 to 1, so the pages next to the current one are still
        // created.
        view_pager.setOffscreenPageLimit(0);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The host activity must be a TuoActivity or this cast throws. A null activity
                // simply skips tracking.
                TuoActivity activity = (TuoActivity) getActivity();

                // Exposure is tracked only when the user selects the course tab while the host
                // activity is both visible and running, e.g. swiping from tab 0 to tab 1 in the
                // foreground.
                if (position == PAGE_DISCOVERY_COURSE
                        && activity != null
                        && activity.isCurrentActivityVisible
                        && activity.isCurrentActivityRunning()) {
                    ExposureHelper.getInstance(getActivity()).trackExposure();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        sliding_tab.setBackgroundColor(DimenUtils.getColor(R.color.blackColor));
        sliding_tab.setCustomTabView(R.layout.tab_new_text_indicator, android.R.id.text1);
        sliding_tab.setSelectedIndicatorColors(DimenUtils.getColor(R.color.redColor));
        sliding_tab.setDistributeEvenly(true);
        // Called after the adapter is set, so the strip can read the titles from getPageTitle.
        sliding_tab.setViewPager(view_pager);

        et_search.clearFocus();
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search box opens the general search route instead of typing in
                // place.
                Router.build("/app/general_search")
                        .withInt("fromPage", 0)
                        .navigation();
            }
        });
    }

    /**
     * 切换到对应的tab
     * @param position tab的index
     */
    public void switchPage(int position){
        // Before onCreateView the pager is null, so an early call is silently ignored. A real
        // switch also runs onPageSelected above.
        if(view_pager!=null){
            view_pager.setCurrentItem(position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a page view on each change to visible, and never when the fragment is hidden.
        if(isVisibleToUser){
            AnalyticsManager.trackPageView("【发现】发现页", getContext(), true);
        }
    }

}
