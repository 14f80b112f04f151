/*
 * Shows the top (pinned) page: the first load requests a top-page URL built from the user id and
 * page size, and load-more requests further post pages 20 at a time. Pull-to-refresh does not
 * repeat the first load; it loads a history page of 10 items and plays a banner that slides in,
 * stays briefly, then slides out. The three callbacks share baseQuery and count. baseQuery.cursor
 * grows by the number of items received. count limits load-more to three pages after a first or
 * history page. Each callback ends the loading state after its response.
 */
package com.beltetor.solo.view.forum;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TopPageResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.config.HostConfig;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.PostInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.List;

public class TopFragment extends NewForumChildFragment {

    private OkHttpRequestCallBack<TopPageResponse> topPageResponseCallBack;
    private OkHttpRequestCallBack<TopPageResponse> historyResponseCallBack;
    private OkHttpRequestCallBack<TopPageResponse> postsCallback;
    private PostInfoQuery baseQuery;
    private WaterfallManager waterfallManager;
    /**
     * postsCallback increments this once per successful load-more; a successful first page resets it to 1.
     */
    private int count = 1;//已加载页数
    private TextView tvHistoryTip;
    private AnimatorSet animSet;

    @Override
    protected void initView(final View view) {
        waterfallManager = WaterfallManager.getInstance();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is wired to the history load, so a refresh replaces the list with
        // history items rather than repeating the first load.
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getHistory();
            }
        });
    }

    public void getHistory() {
        // The history response never moves the cursor, so load-more after a refresh starts again
        // from cursor 0.
        baseQuery.cursor = 0;//历史数据只有1页
        baseQuery.pageSize = 10;//置顶历史数据只需10条
        waterfallManager.getHistoryPage(HostConfig.getInstance().getTopHistoryUrl(AccountManager.getInstance().getUserId(), baseQuery.pageSize), baseQuery, historyResponseCallBack, TopFragment.this);
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new TopPageInnerFragment();
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {

            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Uses whatever pageSize is currently set on the query; after a history load or
                // load-more, that is 10 or 20.
                baseQuery.cursor = 0;
                waterfallManager.getTopPage(HostConfig.getInstance().getTopUrl(AccountManager.getInstance().getUserId(), baseQuery.pageSize), baseQuery, topPageResponseCallBack, TopFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // This same size is used by postsCallback to decide that a short page is the last
                // one.
                baseQuery.pageSize = 20;//加载更多时每页20条
                waterfallManager.getTopPosts(getActivity(), baseQuery, postsCallback, TopFragment.this);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new PostInfoQuery();
        // Sets the query's order type to 1.
        baseQuery.orderType = 1;
    }

    @Override
    public void initCallBack() {
        topPageResponseCallBack = new OkHttpRequestCallBack<TopPageResponse>(getActivity()) {
            @Override
            public void onBizSuccess(TopPageResponse data) {
                receiveTopData(data);
            }
        };
        topPageResponseCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        topPageResponseCallBack.setCacheResult(true);

        // Unlike the other two callbacks, this one is created without the activity argument.
        historyResponseCallBack = new OkHttpRequestCallBack<TopPageResponse>() {
            @Override
            public void onBizSuccess(TopPageResponse data) {
                showHistoryTip();
                // History data is flagged as both history and first page, replaces the list (clear
                // is true) and is never marked as the last page (false).
                data.setHistory(true);
                data.setFirstPage(true);
                isFirstLoadSuccess = true;
                count = 1;
                fragment.receiveData(baseQuery, ListUtils.asList(data), true, false);
            }
        };
        historyResponseCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        historyResponseCallBack.setCacheResult(true);

        //数据为空、不足一页或已加载4页时视为最后一页
        postsCallback = new OkHttpRequestCallBack<TopPageResponse>(getActivity()) {

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                fragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                fragment.showErrorFooter();
            }

            @Override
            public void onBizSuccess(TopPageResponse topPageResponse) {
                topPageResponse.setFirstPage(false);

                List<TopPageResponse> pageData = ListUtils.asList(topPageResponse);
                List<?> data = topPageResponse.getBaseLayoutResponseList();

                count++;
                // The page is the last one if it is empty, shorter than pageSize, or count has
                // reached 4. For example, with pageSize 20, a response of 15 items ends paging,
                // and so does the third full load-more page.
                fragment.receiveData(baseQuery, pageData, false, ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize || count == 4);
                // The cursor advances by the number of items received; an empty response adds 0
                // and leaves the cursor as it was.
                baseQuery.cursor = baseQuery.cursor + (ListUtils.isEmpty(data) ? 0 : data.size());
            }
        };
        postsCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
        postsCallback.setCacheResult(true);
    }

    private void showHistoryTip() {
        // Builds the banner again when none exists or when it no longer shares a parent with
        // mPtrFrame (for example, after the view is recreated); otherwise the existing banner and
        // animation are replayed.
        if (tvHistoryTip == null || tvHistoryTip.getParent() != mPtrFrame.getParent()) {
            tvHistoryTip = new TextView(getActivity());
            tvHistoryTip.setText("发现了10篇精彩内容");
            tvHistoryTip.setTextColor(DisplayUtil.getHostColor(R.color.color_10));
            tvHistoryTip.setBackgroundResource(R.color.percent_50_color_1);
            tvHistoryTip.setGravity(Gravity.CENTER);
            RelativeLayout parent = (RelativeLayout) mPtrFrame.getParent();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_40));
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            parent.addView(tvHistoryTip, lp);

            int dp_negative_40 = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_ngative_40);
            // The sequence slides in from -40dp over 300ms, stays in place for 1000ms, then slides
            // back out over 300ms, for 1600ms in all.
            ObjectAnimator enterAnim = ObjectAnimator.ofFloat(tvHistoryTip, "translationY", dp_negative_40, 0f)
                    .setDuration(300);
            ObjectAnimator stopAnim = ObjectAnimator.ofFloat(tvHistoryTip, "translationY", 0f, 0f)
                    .setDuration(1000);
            ObjectAnimator outAnim = ObjectAnimator.ofFloat(tvHistoryTip, "translationY", 0f, dp_negative_40)
                    .setDuration(300);
            animSet = new AnimatorSet();
            animSet.play(stopAnim).after(enterAnim);
            animSet.play(outAnim).after(stopAnim);

            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The banner is visible only while the animation runs; it is hidden when the
                    // animation ends or is cancelled.
                    tvHistoryTip.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tvHistoryTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    tvHistoryTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animSet.start();
    }

    private void receiveTopData(TopPageResponse data) {
        data.setFirstPage(true);
        isFirstLoadSuccess = true;
        count = 1;
        // fullScreen is always true, so the first page is never marked as the last one and the
        // cursor always advances by the number of items received.
        boolean fullScreen = true;

        fragment.receiveData(baseQuery, ListUtils.asList(data), true, !fullScreen);
        if (fullScreen) {
            baseQuery.cursor = baseQuery.cursor + data.getBaseLayoutResponseList().size();
        }
        // After the first page loads, the list jumps back to the top.
        fragment.scrollToPosition(0);
    }
}
