/*
 * Base tabbed screen: a ViewPager whose pages the subclass creates in createTabFragment, linked to
 * a SlidingTabLayout titled from mTabTitles and decorated with mTabIcons. The page count is the
 * size of mTabTitles, so there are no pages until titles are set. Icons, text colour and indicator
 * colour are read once in onCreate, so subclasses must set them before super.onCreate runs.
 * Created fragments are cached in mFragList by position. setMsgDot shows a badge on a tab, either
 * with a number or as a plain small dot.
 */
package com.beltetor.solo.view.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabActivity extends CommonActionBar {
    protected ViewPager viewPager;
    protected SlidingTabLayout tabLayout;
    private List<String> mTabTitles = new ArrayList<String>();
    private List<Integer> mTabIcons = new ArrayList<Integer>();

    protected SparseArray<Fragment> mFragList = new SparseArray<>();

    // 提供给子类设定默认值
    protected int selectedIndicatorColors = Color.parseColor("#dc4949");
    /**
     * -1 means keep the tab layout's own text colour, so an int colour equal to -1 cannot be
     * chosen through this field.
     */
    protected int selectTextColor = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_tab);
        supportReturn();

        //初始化tablayout
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tabs);
        //子类设定了选中文字颜色时才应用
        if(selectTextColor!=-1){
            tabLayout.setSelectTextColor(selectTextColor);
        }
        tabLayout.setCustomTabTextColor(R.color.black_two);
        tabLayout.setCustomTabView(R.layout.tab_user_center,R.id.text1);
        // The current list reference is handed over once. A later setmTabIcons replaces the field
        // but not the list the tab layout holds.
        tabLayout.setmInconList(mTabIcons);
        tabLayout.setMsgResId(R.id.tv_msg);
        tabLayout.setShowIndicator(true);
        tabLayout.setSelectedIndicatorColors(selectedIndicatorColors);
        tabLayout.setDistributeEvenly(false);
        tabLayout.setTabMode(SlidingTabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(DisplayUtilDoNotUseEverAgin.getColor(this, R.color
                .color_10));
        tabLayout.setHideHint(false);

        //初始化viewPager
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter's getCount reads mTabTitles each time it is asked, so titles set before this
        // line give the initial page count.
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));
        tabLayout.setViewPager(viewPager);
    }

    public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        public SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment cached for this position when there is one. Otherwise it asks
            // the subclass and caches the result under the position.
            if (mFragList.size() > position && mFragList.get(position) != null) {
                return mFragList.get(position);
            } else {
                Fragment newFragment = createTabFragment(position);
                mFragList.put(position, newFragment);
                return newFragment;
            }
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
    public void setMsgDot(int tabPosition, int text) {
        // Example: setMsgDot(1, 5) shows "5" on tab 1, while setMsgDot(1, 0) hides tab 1's badge.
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
     * 在指定tab上显示不带数字的红点
     */
    public void setMsgDot(int tabPosition) {
        if (tabPosition >= 0) {
            tabLayout.showMsgAtPosition(tabPosition);
            View tvDot = tabLayout.getMsgAtPosition(tabPosition);
            ViewGroup.LayoutParams params = tvDot.getLayoutParams();
            // The sizes are in pixels, so the numberless dot is 20 by 20 px on every screen
            // density.
            params.width = 20;
            params.height = 20;
            tvDot.setLayoutParams(params);
        } else {
            hideMsgDot(tabPosition);
        }
    }

    public void hideMsgDot(int tabPosition) {
        tabLayout.hideMsgAtPosition(tabPosition);
    }

    /**
     * 子类需要实现的方法，主要根据tab位置添加fragment
     */
    public abstract Fragment createTabFragment(int pos);

    /**
     * 需要设定tab的可以使用此方法
     */
    public void setmTabTitles(List<String> mTabTitles) {
        // Replaces the list reference. The adapter's page count and titles read this field.
        this.mTabTitles = mTabTitles;
    }

    public void setmTabIcons(List<Integer> iconlist) {
        this.mTabIcons = iconlist;

    }
}
