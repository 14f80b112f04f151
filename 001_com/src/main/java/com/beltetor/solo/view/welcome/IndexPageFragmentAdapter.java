/*
 * Serves the four main tabs of a ViewPager and lets callers jump between them without animation.
 * Each page fragment is created on the first getItem call for its position and kept in
 * fragmentSparseArray, so later calls for that position return the same instance. Because
 * getItemPosition reports every page as changed, a notifyDataSetChanged call makes the pager
 * rebuild its pages, and they are refilled from that cache.
 */
package com.beltetor.solo.view.welcome;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.beltetor.solo.view.forum.ForumFragment;
import com.beltetor.solo.view.learn_music.fragment.LearnMusicFragment;
import com.beltetor.solo.view.main.MainFragment;
import com.beltetor.solo.view.userdetail.UserCenterPersonalFragment;

/**
 * 主页面适配器
 */
public class IndexPageFragmentAdapter extends FragmentStatePagerAdapter {
    private ViewPager viewPager;
    /**
     * Keyed by the TAB_POSITION values; an entry is filled lazily by getItem and is never removed
     * here.
     */
    public SparseArray<Fragment> fragmentSparseArray = new SparseArray<>();

    public IndexPageFragmentAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    public void switchToFragment(int position) {
        switchToFragment(position, false);
    }

    /**
     * Skips setCurrentItem when the pager already shows that position, unless forceUpdate is true;
     * the jump is not smooth-scrolled.
     */
    public void switchToFragment(int position, boolean forceUpdate) {
        int currentItemIndex = viewPager.getCurrentItem();
        if (position != currentItemIndex || forceUpdate) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged makes the pager drop and
        // re-request all pages.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentSparseArray.get(position) == null) {
            Fragment fragment = null;
            // A position outside 0–3 matches no case, so null is cached and returned for it.
            switch (position) {
                case TAB_POSITION.LEARN_MUSIC:
                    fragment = new LearnMusicFragment();
                    break;
                case TAB_POSITION.TRAINING:
                    fragment = new MainFragment();
                    break;
                case TAB_POSITION.SOCIAL:
                    fragment = new ForumFragment();
                    break;
                case TAB_POSITION.USER_CENTER:
                    fragment = new UserCenterPersonalFragment();
                    break;
            }
            fragmentSparseArray.put(position, fragment);
        }
        return fragmentSparseArray.get(position);
    }

    @Override
    public int getCount() {
        // Must match the number of TAB_POSITION constants; positions 0 to 3 are the only ones
        // getItem can build.
        return 4;
    }

    public interface TAB_POSITION {
        int LEARN_MUSIC = 0;
        int TRAINING = 1;
        int SOCIAL = 2;
        int USER_CENTER = 3;
    }
}
