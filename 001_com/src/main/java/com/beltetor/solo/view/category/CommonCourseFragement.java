/*
 * Shows a paged list of courses for one channel, headed by a filter bar whose sort order is sent
 * with every request. The first page resets the shared BaseQuery to page 1 and sends the filter
 * bar plus the course list to the inner fragment. Later pages increment the page index and roll it
 * back if that request fails. A CourseFilterEvent received over the event bus stores the new order
 * and triggers a full reload.
 */
package com.beltetor.solo.view.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.ActivityHolder;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtils;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.event.CourseFilterEvent;
import com.beltetor.solo.live.manager.CourseManager;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.category.bean.CourseItemInfoResponseArray;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

public class CommonCourseFragement extends SingleFragmentWithRefreshFrg {
    private long channelId;
    private String params;
    private BaseQuery baseQuery;
    /**
     * Starts at 0 and is changed only by a CourseFilterEvent whose order is zero or more.
     */
    private int courseItemOrder = 0;
    /**
     * Built in initView and sent ahead of the course list, so the filter bar shows even when no
     * courses come back.
     */
    private CourseFilterEvent filterEvent;

    @Override
    protected WaterfallListFragment createFragment() {
        WaterfallListFragment listFrg = new CommonCourseInnerFragment();
        return listFrg;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean pullToRefresh) {
                baseQuery.pageIndex = 1;
                CourseManager.getInstance().getCommonCourse(ActivityHolder.getTopActivity(), channelId, courseItemOrder, params, baseQuery, new BizCallback<PaginationResult<List<CourseItemInfoResponse>>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> data) {
                        handleFirstPage(data);
                    }

                    public void handleFirstPage(PaginationResult<List<CourseItemInfoResponse>> data) {
                        // With courses, the filter bar is sent flagged true and the list flagged
                        // false, and the list is marked finished once the server reports no more
                        // pages. With no courses, the filter bar alone is sent, flagged true
                        // twice.
                        if (ListUtils.isNotEmpty(data.getPageData())) {
                            fragment.addEmptyHeader(1);
                            fragment.receiveData(filterEvent, true, false);
                            fragment.receiveData(new CourseItemInfoResponseArray(data.getPageData()), false, !data.getPagination().hasMorePages());
                        } else {
                            fragment.receiveData(filterEvent, true, true);
                        }
                    }
                }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        loadFinish();
                    }
                }));
            }

            @Override
            public void loadMoreDataProvider() {
                baseQuery.pageIndex++;
                final int requestedPage = baseQuery.pageIndex;
                // A one-element array lets the anonymous callback set a flag that the
                // after-callback listener can read, since captured locals must be effectively
                // final.
                final boolean[] pageLoaded = {false};
                CourseManager.getInstance().getCommonCourse(ActivityHolder.getTopActivity(), channelId, courseItemOrder, params, baseQuery, new BizCallback<PaginationResult<List<CourseItemInfoResponse>>>() {

                    @Override
                    public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> data) {
                        pageLoaded[0] = true;
                        handleMorePage(data);
                    }

                    public void handleMorePage(PaginationResult<List<CourseItemInfoResponse>> data) {
                        fragment.receiveData(new CourseItemInfoResponseArray(data.getPageData()), false, !data.getPagination().hasMorePages());
                    }
                }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        // Rolls back a failed page so the next load-more asks for it again.
                        // Example: pageIndex goes 2 to 3 and the request fails, so it returns to 2
                        // and the next attempt requests 3 again. If a refresh has meanwhile set
                        // pageIndex to 1, it no longer equals 3 and nothing is decremented.
                        if (!pageLoaded[0] && baseQuery.pageIndex == requestedPage) {
                            baseQuery.pageIndex--;
                        }
                        loadFinish();
                    }
                }));
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View view) {
        // Both values come from the fragment arguments and are sent unchanged with every course
        // request.
        channelId = getArguments().getLong("channelId");
        params = getArguments().getString("params");
        disableWhenHorizontalMove();
        // Unregistered in onDestroyView, so filter events reach this fragment only while its view
        // exists.
        EventBusUtils.register(this);
        //增加默认的筛选栏数据
        filterEvent = new CourseFilterEvent();
        filterEvent.setEnabled(true);
    }

    @Override
    public void initCallBack() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void onEvent(CourseFilterEvent event) {
        // A negative order leaves the current sort unchanged but still reloads the list. A valid
        // order is also copied into filterEvent so the rebuilt bar shows the current choice.
        if (event.getOrder() >= 0) {
            courseItemOrder = event.getOrder();
            filterEvent.setOrder(courseItemOrder);
        }

        fragment.setLoadingMore(true);
        mPtrFrame.setRefreshing(true);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

}
