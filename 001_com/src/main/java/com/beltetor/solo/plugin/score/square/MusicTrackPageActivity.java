/*
 * Hosts a two-page score screen: a pager whose first page is a MusicTrackPageFragment and whose
 * other page is a LearnMusicMusicScoreFrament, a sliding tab strip bound to that pager, and a
 * search button in the title bar. onCreate finds the views, builds the pager adapter, and then
 * styles and binds the tabs. It also registers with the event bus so that a JumpToMusicTrackEvent
 * can switch back to the first page; onDestroy unregisters it.
 */
package com.beltetor.solo.plugin.score.square;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.plugin.score.R;
import com.beltetor.solo.plugin.score.event.JumpToMusicTrackEvent;
import com.beltetor.solo.plugin.score.learn.LearnMusicMusicScoreFrament;
import com.beltetor.solo.router.FRouter;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.fragment.simple.SimpleActivity;
import com.beltetor.solo.view.search.SearchActivity;

@Description(name = "【曲谱】曲谱专区页")
@Route(path = "/tools/finger_musicScoreZone")
public class MusicTrackPageActivity extends SimpleActivity {

    private SlidingTabLayout mTabLayout;

    private ViewPager scoreViewPager;

    private FragmentStatePagerAdapter fragmentPagerAdapter;

    /**
     * Holds the fragments the adapter currently has attached, keyed by page position;
     * instantiateItem fills it and destroyItem clears it.
     */
    private SparseArray<Fragment> registeredFragments;

    /**
     * Its length (2) is also the page count returned by getCount, so a third title would add a
     * page that getItem fills with a LearnMusicMusicScoreFrament.
     */
    private String[] title = {"曲谱库", "我的曲谱"};

    @Override
    protected String getCenterText() {
        return "曲谱";
    }

    @Override
    protected Fragment getFragment() {
        // No single content fragment is supplied; the pages come from the pager in the layout.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.music_track_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent can be delivered only between
        // the two.
        EventBusUtil.register(this);
        mTabLayout = (SlidingTabLayout) findViewById(R.id.id_nest_scroll_indicator);
        scoreViewPager = (ViewPager) findViewById(R.id.vp_score);
        setRightImage(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens score search with a flag that marks the search as started from this page.
                FRouter.build("/search/tool_search_score").withBoolean(SearchActivity.FROM_MUSIC_PAGE, true).navigation();
            }
        });
        // The pager gets its adapter before initIndicator binds the tab strip to it.
        initViewPager();
        initIndicator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    private void initIndicator() {
        mTabLayout.setCustomTabTextColor(R.color.color_1);
        mTabLayout.setSelectTextColor(DisplayUtil.getColor(this, R.color.priceColor));
        mTabLayout.setMsgResId(com.beltetor.solo.host.R.id.tv_msg);
        mTabLayout.setShowIndicator(true);
        mTabLayout.setSelectedIndicatorColors(DisplayUtil.getColor(this, R.color.priceColor));
        mTabLayout.setDistributeEvenly(false);
        mTabLayout.setDistributeEvenly(false);
        mTabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        mTabLayout.setBackgroundColor(DisplayUtil.getColor(this, R.color.color_10));
        mTabLayout.setHideHint(false);
        // Binding is done last, after all styling has been applied to the strip.
        mTabLayout.setViewPager(scoreViewPager);
    }

    private void initViewPager() {
        registeredFragments = new SparseArray<>();
        fragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super creates or restores the page's fragment, calling getItem when it needs
                // one; the result is recorded so that getItem can hand back the live instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                registeredFragments.put(position, fragment);
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The position is dropped from the map as the page is torn down, before super
                // destroys it.
                registeredFragments.remove(position);
                super.destroyItem(container, position, object);
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // Reuses a fragment already attached at this position; otherwise position 0 gets a
                // new MusicTrackPageFragment and every other position gets a new
                // LearnMusicMusicScoreFrament.
                if (registeredFragments.get(position) != null) {
                    fragment = registeredFragments.get(position);
                } else {
                    if (position == 0) {
                        //热门曲谱
                        fragment = new MusicTrackPageFragment();
                    } else {
                        fragment = new LearnMusicMusicScoreFrament();
                    }
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return title.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }
        };
        scoreViewPager.setAdapter(fragmentPagerAdapter);
    }


    /**
     * Event bus handler: any JumpToMusicTrackEvent selects the first page.
     */
    public void onEvent(JumpToMusicTrackEvent event) {
        scoreViewPager.setCurrentItem(0);
    }
}
