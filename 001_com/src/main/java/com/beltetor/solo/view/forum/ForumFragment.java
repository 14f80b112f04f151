package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetor.library.common.Description;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.view.base.TuoFragment;

/**
 * 交流页：关注、热门、最新三个子页。作为首页 tab 时没有返回键，单独打开时由 showLeftBack 显示返回键。
 */
@Description(name = "【交流】首页")
public class ForumFragment extends TuoFragment {
    private static final String[] TAB_NAMES = {"关注", "热门", "最新"};
    /**
     * 默认显示热门
     */
    private static final int DEFAULT_TAB = 1;

    private boolean showLeftBack = false;

    /**
     * 在 fragment 显示之前调用
     */
    public void showLeftBack() {
        showLeftBack = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forum, container, false);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_forum_back);
        ivBack.setVisibility(showLeftBack ? View.VISIBLE : View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp_forum);
        SlidingTabLayout slidingTab = (SlidingTabLayout) view.findViewById(R.id.sliding_tab_forum);
        viewPager.setOffscreenPageLimit(TAB_NAMES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_NAMES[position];
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FocusFragment();
                    case 2:
                        return new LatestFragment();
                    default:
                        return new TopFragment();
                }
            }

            @Override
            public int getCount() {
                return TAB_NAMES.length;
            }
        });
        slidingTab.setDistributeEvenly(true);
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(DEFAULT_TAB);
        return view;
    }
}
