/*
 * Fetches the list of post categories and builds a tabbed pager with one PostsExtendFragment per
 * category. It can also open directly on the category whose id arrives in the "categoryId" intent
 * extra. onCreate reads that extra first. loadData issues the category request, and onSuccess
 * builds the pager and tabs from the returned list. After that it selects the matching page.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.beltetor.library.common.Description;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.dto.PostsExtendCategoryResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.SlidingTabLayout;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;

import java.util.ArrayList;

/**
 * @type 全部专栏
 */
@Description(name = "【发现】全部专栏")
public class PostsExtendActivity extends ActivityWithClickableErrorPage<ArrayList<PostsExtendCategoryResponse>> {
    /**
     * Looked up only in onSuccess, so the field stays null until the category list has loaded.
     */
    private ViewPager view_pager;

    /**
     * 直接进入的专栏
     */
    private Long directCategory = 0L;

    private SlidingTabLayout sliding_tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("所有专题");
        // A missing extra yields 0, which onSuccess treats as "no category to jump to".
        directCategory = getIntent().getLongExtra("categoryId", 0);

    }

    @Override
    public void loadData(OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> callBack) {
        PostManager.getInstance().getPostRecommendedCategoryTab(this, callBack);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.posts_extend_aty;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<ArrayList<PostsExtendCategoryResponse>> callBack, final ArrayList<PostsExtendCategoryResponse> data) {
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive instead of recreating them.
        view_pager.setOffscreenPageLimit(4);
        view_pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return data.get(position).getTitle();
            }

            @Override
            public Fragment getItem(int position) {
                PostsExtendFragment fragment = new PostsExtendFragment();
                Bundle bundle = new Bundle();
                // PostsExtendFragment reads these keys in initQuery and createFragment. Every page
                // therefore needs both of them.
                bundle.putLong("categoryId", data.get(position).getId());
                bundle.putString("categoryName", getPageTitle(position).toString());
                fragment.setArguments(bundle);
                // Only the first tab's page gets a description at this level.
                if (position == 0) {
                    fragment.setDescription("【拓展】课外讲堂-" + getPageTitle(position).toString());
                }
                return fragment;
            }
        });
        sliding_tab = (SlidingTabLayout) findViewById(R.id.sliding_tab);
        sliding_tab.setCustomTabView(R.layout.tab_post_extends, R.id.tv_tab);
        sliding_tab.setShowIndicator(true);
        sliding_tab.setSelectedIndicatorColors(DisplayUtil.getHostColor(R.color.primary));
        sliding_tab.setDistributeEvenly(true);
        sliding_tab.setBackgroundColor(DisplayUtil.getHostColor(R.color.white));
        // The tab strip is bound after the adapter is set, so it can read page count and titles.
        sliding_tab.setViewPager(view_pager);
        // The loop does not break. If two categories share the requested id, the later index wins;
        // for example, matches at 1 and 3 leave page 3 selected.
        if (directCategory != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (directCategory.equals(data.get(i).getId())) {
                    view_pager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    protected int getFromPage() {
        return 4;
    }
}
