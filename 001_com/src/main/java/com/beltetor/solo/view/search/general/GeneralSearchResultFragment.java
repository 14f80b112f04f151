/*
 * Hosts the search result tabs for one keyword: onCreate builds the tab titles and reads the
 * keyword, and onCreateView builds one child fragment per title and hands both lists to a sliding
 * tab container. The living course tab gets a CourseItemPlazaFragment in search mode; the other
 * tabs get GeneralSearchResultMiddleFragment instances tagged with their title. While the view
 * exists the fragment is registered on the event bus, so a ShowSearchTabEvent can switch tabs by
 * title.
 */
package com.beltetor.solo.view.search.general;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.ShowSearchTabEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTAbWithFragment;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.TuoFragment;

import java.util.ArrayList;
import java.util.List;

public class GeneralSearchResultFragment extends TuoFragment {

    private SlidingTAbWithFragment fragmentContainer;
    private CourseItemPlazaFragment courseItemPlazaFragment;

    private final List<String> tabList = new ArrayList<>();

    /**
     * Page the search was opened from, passed to each middle fragment; it is set only through
     * create, so it stays 0 when the public no-arg constructor is used, as when the system
     * recreates the fragment.
     */
    private int mFromPage;

    private String keyword;

    public GeneralSearchResultFragment() {

    }

    private IDrawerListener drawerListener;

    /**
     * Must be called before onCreateView, because the listener is handed to the course fragment
     * when that fragment is built.
     */
    public void setDrawerListener(IDrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    private GeneralSearchResultFragment(int fromPage) {
         this.mFromPage =fromPage;
    }

    public static GeneralSearchResultFragment create(int fromPage){
        return new GeneralSearchResultFragment(fromPage);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of adds fixes tab positions: the living course tab is index 1, which
        // onPageSelected relies on.
        tabList.add(getResources().getString(R.string.general_search_tab_composite));
        tabList.add(getResources().getString(R.string.general_search_tab_living_course));
        tabList.add(getResources().getString(R.string.general_search_tab_staff));
        tabList.add(getResources().getString(R.string.general_search_tab_user));
        tabList.add(getResources().getString(R.string.general_search_tab_post));
        // Arguments are required here; with no arguments this line throws.
        keyword = getArguments().getString("keyword");
    }

    private void addDefaultMiddleFragment(String title, List<Fragment> fragmentList) {
        GeneralSearchResultMiddleFragment fragment = GeneralSearchResultMiddleFragment.create(mFromPage);
        Bundle args = new Bundle();
        args.putString("fragment_tag", title);
        args.putString("keyword", keyword);
        fragment.setArguments(args);
        fragmentList.add(fragment);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events arrive only while the tab
        // container exists.
        EventBusUtil.register(this);

        fragmentContainer = (SlidingTAbWithFragment) inflater.inflate(R.layout.general_search_result_fragment, container, false);
        fragmentContainer.setTabLayoutId(R.layout.tab_search);
        fragmentContainer.setTabMode(SlidingTabLayout.MODE_FIXED);
        fragmentContainer.setTabBackgroundColor(getResources().getColor(R.color.color_10));

        fragmentContainer.addOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 1 is the living course tab, so selecting it asks the course fragment to
                // load its data, each time it is selected.
                if (position == 1) {
                    courseItemPlazaFragment.initData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<Fragment> fragmentList = new ArrayList<>();
        // Each title is compared with the same string resources used to build tabList, so each of
        // the five titles takes its own branch; the plain Fragment is for a title matching none of
        // them.
        for (String title : tabList) {
            if (title.equals(getString(R.string.general_search_tab_composite))) {
                addDefaultMiddleFragment(title, fragmentList);
            } else if (title.equals(getString(R.string.general_search_tab_living_course))) {
                courseItemPlazaFragment = new CourseItemPlazaFragment();
                Bundle mArgs = new Bundle();
                mArgs.putBoolean("isSearchMode",true);
                courseItemPlazaFragment.setArguments(mArgs);
                courseItemPlazaFragment.setKeyWord(keyword);
                courseItemPlazaFragment.registerDrawerListener(drawerListener);

                fragmentList.add(courseItemPlazaFragment);
            } else if (title.equals(getString(R.string.general_search_tab_staff))) {
                addDefaultMiddleFragment(title, fragmentList);
            } else if (title.equals(getString(R.string.general_search_tab_user))) {
                addDefaultMiddleFragment(title, fragmentList);
            } else if (title.equals(getString(R.string.general_search_tab_post))) {
                addDefaultMiddleFragment(title, fragmentList);
            } else {
                fragmentList.add(new Fragment());
            }

        }

        fragmentContainer.setDataList(tabList, fragmentList);

        return fragmentContainer;
    }

    public void onEvent(ShowSearchTabEvent showSearchTabEvent) {

        // Matches by exact title text against tabList, so the event must carry one of the titles
        // built in onCreate.
        int currentTabIndex = tabList.indexOf(showSearchTabEvent.getTabTitle());

        fragmentContainer.setCurrentItem(currentTabIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
}
