/*
 * Builds a tab strip bound to a ViewPager of fragments and manages message badges on each tab.
 * Subclasses supply titles and page fragments through the ITabView factory methods. setContentView
 * reads the titles, styles the SlidingTabLayout from the stored icon list and colors, then
 * attaches a pager adapter whose page count and titles come from that title list. Color and icon
 * setters only store values, so they must run before setContentView. The badge methods use
 * tabLayout, so they need setContentView to have run first.
 */
package com.beltetor.solo.view.base.tab;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class TabViewProxy implements ITabView{
    private List<String> mTabTitles = new ArrayList<>();
    private List<Integer> mTabIcons = new ArrayList<>();
    /**
     * Page fragments keyed by tab position, filled lazily by the adapter's getItem.
     */
    protected SparseArray<Fragment> mFragList = new SparseArray<>();

    protected int selectedIndicatorColors = Color.parseColor("#dc4949");
    /**
     * A value of -1 means no custom selected text color, so setContentView leaves the layout's own
     * color in place.
     */
    protected int  selectTextColor = -1;

    protected ViewPager viewPager;

    protected SlidingTabLayout tabLayout;

    public void setContentView(FragmentManager fragmentManager,View view) {
        // Titles are fetched once here; the adapter's page count and page titles read this list,
        // so it must not be null.
        mTabTitles = createTabTitles();
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.stl_tabs);
        if(selectTextColor!=-1) {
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
        tabLayout.setBackgroundColor(DisplayUtil.getHostColor(R.color.color_10));
        tabLayout.setHideHint(false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(fragmentManager));
        tabLayout.setViewPager(viewPager);
    }

    /**
     * 带消息气泡的设置
     *
     * @param tabPosition
     * @param text
     */
    @Override
    public void setMsgDot(int tabPosition, int text) {
        // Example: setMsgDot(1, 5) shows the badge on tab 1 with the text 5, while setMsgDot(1, 0)
        // or a negative position hides the badge instead.
        if (tabPosition >= 0 && text > 0) {
            tabLayout.showMsgAtPosition(tabPosition);
            View tvDot = tabLayout.getMsgAtPosition(tabPosition);
            if (tvDot != null && tvDot instanceof TextView) {
                ((TextView) tvDot).setText(String.valueOf(text));
            }
        } else {
            hideMsgDot(tabPosition);
        }
    }

    /**
     * 带field消息气泡（不带显示数字）
     *
     * @param tabPosition
     */
    @Override
    public void setMsgDot(int tabPosition) {
        if (tabPosition >= 0) {
            tabLayout.showMsgAtPosition(tabPosition);
            View tvDot = tabLayout.getMsgAtPosition(tabPosition);
            ViewGroup.LayoutParams params = tvDot.getLayoutParams();
            // These sizes are raw pixels, because LayoutParams take pixels; the result is a small
            // badge with no number.
            int width = 20;
            int height = 20;
            params.width = width;
            params.height = height;
            tvDot.setLayoutParams(params);
        } else {
            hideMsgDot(tabPosition);
        }
    }


    /**
     * 隐藏消息气泡
     * @param tabPosition
     */
    @Override
    public void hideMsgDot(int tabPosition) {
        tabLayout.hideMsgAtPosition(tabPosition);
    }
    /**
     * 显示图标
     *
     * @param iconList
     */
    public void setmTabIcons(List<Integer> iconList) {

        // Takes effect only before setContentView, which passes this list to the tab layout.
        mTabIcons = iconList;
    }

    /**
     * 选中时底部的颜色
     * @param color
     */
    @Override
    public void setSelectedIndicatorColor(int color){
        selectedIndicatorColors = color;
    }

    /**
     * 选中时候的字体颜色
     * @param color
     */
    @Override
    public void setSelectedTextColor(int color){
        selectTextColor = color;
    }


    /**
     * ViewPager的适配器
     */
    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // A fragment is created through createTabFragment and cached when the cache size is
            // not above position or nothing is stored for it; otherwise the stored fragment is
            // returned. Example: the first call for position 0 finds an empty cache, creates a
            // fragment and stores it, and later calls for 0 reuse it.
            if (mFragList.size() <= position || mFragList.get(position) == null) {
                Fragment f = createTabFragment(position);
                mFragList.put(position, f);
            }
            return mFragList.get(position);
        }

        @Override
        public int getCount() {
            // Each title gives one page, so the number of titles sets the number of pages.
            return mTabTitles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles.get(position);
        }
    }
}
