/*
 * Builds and drives a SlidingTabLayout paired with a ViewPager. setContentView reads the titles
 * once, styles the tab strip, and attaches a pager adapter. The adapter takes its page count and
 * titles from those titles, and its pages from createTabFragment, cached per position. The colour
 * and icon setters only store values that setContentView reads. The badge methods act on the live
 * tab layout, so setContentView must run first.
 */
package com.beltetor.partner.evaluate.teacher.tab;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.partner.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TabViewProxy  implements ITabView {
    protected SlidingTabLayout tabLayout;
    private List<String> mTabTitles = new ArrayList<>();
    private List<Integer> mTabIcons = new ArrayList<>();

    /**
     * Cache of tab fragments keyed by position, filled lazily by the adapter's getItem.
     */
    protected SparseArray<Fragment> mFragList = new SparseArray<>();
    protected ViewPager viewPager;
    protected int selectedIndicatorColors = Color.parseColor("#dc4949");
    /**
     * -1 means no custom selected text colour, so setContentView leaves the layout's default in
     * place.
     */
    protected int selectTextColor = -1;

    public void setContentView(FragmentManager fragmentManager,View view) {
        // Titles are read only once, here; later changes to what createTabTitles returns do not
        // change the page count.
        mTabTitles = createTabTitles();
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.stl_tabs);
        if (selectTextColor != -1) {
            tabLayout.setSelectTextColor(selectTextColor);
        }
        tabLayout.setCustomTabTextColor(R.color.black_two);
        tabLayout.setCustomTabView(R.layout.tab_user_center, R.id.text1);
        tabLayout.setmInconList(mTabIcons);
        tabLayout.setMsgResId(R.id.tv_msg);
        tabLayout.setShowIndicator(true);
        tabLayout.setSelectedIndicatorColors(selectedIndicatorColors);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabLayout.setBackgroundResource(R.color.color_10);
        tabLayout.setHideHint(false);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(fragmentManager));
        tabLayout.setViewPager(viewPager);

    }

    @Override
    public void setMsgDot(int tabPosition, int text) {
        // A negative position or a count that is not positive hides the badge; e.g. count 0 for
        // tab 1 hides it, while count 3 shows it with the text 3.
        if (tabPosition < 0 || text <= 0) {
            hideMsgDot(tabPosition);
        } else {
            tabLayout.showMsgAtPosition(tabPosition);
            View tvDot = tabLayout.getMsgAtPosition(tabPosition);
            if (tvDot != null && tvDot instanceof TextView) {
                ((TextView) tvDot).setText(String.valueOf(text));
            }
        }
    }

    @Override
    public void setMsgDot(int tabPosition) {
        if (tabPosition < 0) {
            hideMsgDot(tabPosition);
        } else {
            // Without a count the badge is shown as a 20 by 20 dot, sized in pixels through its
            // layout params.
            tabLayout.showMsgAtPosition(tabPosition);
            View tvDot = tabLayout.getMsgAtPosition(tabPosition);
            ViewGroup.LayoutParams params = tvDot.getLayoutParams();
            params.width = 20;
            params.height = 20;
            tvDot.setLayoutParams(params);
        }
    }

    @Override
    public void hideMsgDot(int tabPosition) {
        tabLayout.hideMsgAtPosition(tabPosition);
    }


    public void setmTabIcons(List<Integer> images) {
        mTabIcons = images;
    }


    @Override
    public void setSelectedIndicatorColor(int color) {
        this.selectedIndicatorColors = color;
    }


    @Override
    public void setSelectedTextColor(int color) {
        this.selectTextColor = color;
    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates the fragment when the cache holds none for the position, or when the cache
            // size is not above the position. For example, the first call for position 0 on an
            // empty cache creates the fragment and stores it.
            if (mFragList.size() <= position || mFragList.get(position) == null) {
                Fragment newFrag = createTabFragment(position);
                mFragList.put(position, newFrag);
            }
            return mFragList.get(position);
        }

        @Override
        public int getCount() {
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }

    }
}
