/*
 * Base fragment that reports page visibility to analytics under a description name, and passes
 * visibility changes down to a nested pager page or child fragment so that the inner page reports
 * instead. The description is filled in onCreate from the Description annotation or the class
 * name, unless it was set first. setUserVisibleHint calls sendPagePathToUmeng once the view
 * exists, and onActivityCreated replays a visible hint that arrived before the view was built. The
 * ViewPager search through the view tree runs once and is cached. The lifecycle hooks also pass
 * saved state, resume and destroy to AnalyzeUtil and AdsDataCollect.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.analyze.page.PageAnalyzerWhiteList;
import com.beltetor.library.common.Description;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.solo.router.FRouter;

import java.util.List;

public class TuoFragment extends Fragment {
    /**
     *判断是否为使用ViewPager的父容器
     */
    private TuoFragment viewPagerContainerFragment ;

    /**
     * 是否已经搜索过ViewPager
     */
    protected boolean hasSearchedViewPager = false;

    /**
     * 是否是ViewPager
     */
    protected ViewPager viewPagerSearchResult;

    public void setViewPagerContainerFragment(TuoFragment viewPagerContainerFragment) {
        this.viewPagerContainerFragment = viewPagerContainerFragment;
    }

    public TuoFragment getViewPagerContainerFragment() {
        return viewPagerContainerFragment;
    }

    /**
     * 此 Fragment 所用于统计的 description 名字 默认为此 Fragment 类名；
     */
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription(){
        return description;
    }

    public void showProgress(){
        if(getActivity()!=null){
            ((TuoActivity)getActivity()).showProgress();
        }
    }

    public void hideProgress(){
        if(getActivity()!=null){
            ((TuoActivity)getActivity()).hideProgress();
        }
    }

    /**
     * Last hint received, kept so that onActivityCreated can replay a visible hint once the view
     * exists.
     */
    private boolean isUserVisibleHint;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisibleHint = isVisibleToUser;

        //因为会出现第一次调用该方法时，Fragment中的View还未加载
        if (getView() != null) {
            sendPagePathToUmeng(isVisibleToUser);
            AdsDataCollect.getInstance().onFragmentStateChanged(getDescription(), isVisibleToUser);
        }
    }

    public void sendPagePathToUmeng(boolean isVisible) {
        // Set when the description is in the white list and was already sent, so the fallback
        // sends below skip it and the page is not counted twice.
        boolean hasCollectedInWhiteList = false;
        {
            //是否在名单之类
            //名单中的页面都会直接添加统计代码
            if (PageAnalyzerWhiteList.isInWhiteList(description)) {
                hasCollectedInWhiteList = true;
                AnalyzeUtil.sendPagePath(description, getContext(), isVisible);
            }
        }
        try {
            //这种情况是该 Fragment 为 ViewPager 之父；
            ViewPager viewPager = isContentViewPager();
            // If the view has a pager with a FragmentPagerAdapter or FragmentStatePagerAdapter,
            // the hint goes to adapter.getItem(currentItem) instead of this page being reported.
            // Any other adapter, or no adapter, reports this page.
            if (viewPager != null) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    if (adapter instanceof FragmentPagerAdapter) {

                        ((FragmentPagerAdapter) adapter).getItem(viewPager.getCurrentItem())
                                .setUserVisibleHint(isVisible);

                    } else if (adapter instanceof FragmentStatePagerAdapter) {

                        ((FragmentStatePagerAdapter) adapter).getItem(viewPager.getCurrentItem())
                                .setUserVisibleHint(isVisible);

                    } else if (hasCollectedInWhiteList == false) {
                        AnalyzeUtil.sendPagePath(description, getContext(), isVisible);
                    }
                } else if (hasCollectedInWhiteList == false) {
                    AnalyzeUtil.sendPagePath(description, getContext(), isVisible);
                }
            } else {
                // With no pager, only the first child fragment gets the hint, and this page does
                // not report itself.
                List<Fragment> fragmentList = getChildFragmentManager().getFragments();
                if (ListUtils.isNotEmpty(fragmentList) && fragmentList.get(0) != null) {
                    fragmentList.get(0).setUserVisibleHint(isVisible);
                } else {
                    if (viewPagerContainerFragment != null) {

                        // Example: parent visible, this hidden: reported. Parent hidden, this
                        // hidden: the hints are equal, so it is reported. Parent hidden, this
                        // visible: not reported, so a tab turning visible inside a hidden
                        // container is not counted.
                        if (viewPagerContainerFragment != null &&
                                (viewPagerContainerFragment.getUserVisibleHint() == isVisible || viewPagerContainerFragment.getUserVisibleHint()) &&
                                hasCollectedInWhiteList == false) {
                            AnalyzeUtil.sendPagePath(description, getContext(), isVisible);
                        }
                    } else if (hasCollectedInWhiteList == false) {
                        AnalyzeUtil.sendPagePath(description, getContext(), isVisible);
                    }
                }
            }
        } catch (Exception e) {
            // Any error during forwarding or reporting is logged and swallowed, so a visibility
            // change never throws out of here.
            MLog.d("TAG_SHENCE", "TuoFragment->sendPagePathToUmeng 统计出错" + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only fills an empty description, so a value passed to setDescription before onCreate is
        // kept.
        if(TextUtils.isEmpty(description)){
            Description descriptionAnnotation = this.getClass().getAnnotation(Description.class);
            if(descriptionAnnotation!=null){
                description = descriptionAnnotation.name();
            }else {
                description = getClass().getName();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A hint set before the view existed skipped reporting because getView was null. Calling
        // it again now sends it. Only a true hint is replayed.
        if (isUserVisibleHint) {
            setUserVisibleHint(isUserVisibleHint);
        }
        // Restores the analytics parameters that onSaveInstanceState stored through
        // AnalyzeUtil.onSaveParam.
        AnalyzeUtil.onRestoreParam(savedInstanceState);
        FRouter.inject(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AnalyzeUtil.onSaveParam(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyzeUtil.onActivityOrFragmentDestroy(getContext());
        //广告位
        AdsDataCollect.getInstance().onFragmentDestroy(getDescription());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyzeUtil.onActivityOrFragmentResume(getContext());
    }

    /**
     * 搜索本fragment的view中是否有viewpager 并返回
     * @return
     */
    private ViewPager isContentViewPager() {
        // The first call searches the root view depth first and caches the result. Later calls
        // reuse it.
        ViewPager result = null;
        if(hasSearchedViewPager){
            result  = viewPagerSearchResult;
        }else {
            result = innerIsContentViewPager((ViewGroup)getView());
            viewPagerSearchResult = result;
            hasSearchedViewPager = true;
        }
        return result;
    }

    /**
     * Pre-order depth-first search. Children are tested in index order, and a nested group is
     * searched fully before its next sibling. The first ViewPager found is returned, so an outer
     * pager wins over one inside it. The root itself is never tested, and null yields null.
     */
    private ViewPager innerIsContentViewPager(ViewGroup v) {
        if (v != null) {
            int childcount = v.getChildCount();
            View childView = null;
            for (int i = 0; i < childcount; i++) {
                childView = v.getChildAt(i);
                if (childView instanceof ViewPager) {
                    return (ViewPager) childView;
                }

                if (childView instanceof ViewGroup) {
                    ViewPager childViewGroupResult = innerIsContentViewPager((ViewGroup) childView);
                    if (childViewGroupResult != null) {
                        return childViewGroupResult;
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

}
