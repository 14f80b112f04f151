/*
 * Lists the user's entertainment lives page by page in an EnterLiveSquareFragment managed by
 * SingleFragmentWithRefreshFrg. Two callbacks split the work: callBack handles the first page and
 * replaces the rows, postCallBack handles later pages and appends them, and both report the end of
 * the list and call loadFinish. The first page is requested in onViewCreated. An
 * EnterliveDeleteEvent received while the view exists triggers a reload.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.event.EnterliveDeleteEvent;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.forum.EnterLiveSquareFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class MyEnterLiveFragment extends SingleFragmentWithRefreshFrg {
    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;
    private BaseQuery query;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // dataProvider comes from the base class; when present, the first page is requested as
        // soon as the view exists.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        // The event subscription lasts only while the view exists; onDestroyView removes it before
        // the base teardown.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return new EnterLiveSquareFragment();
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Pages are numbered from 1, so a refresh always asks for page 1 through the
                // replacing callback.
                query.pageIndex = 1;
                LiveManager.getInstance().getMyEnterLives(getActivity(), query, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // The index moves forward before the request: after page 1, the next load-more
                // asks for page 2 through the appending callback.
                query.pageIndex++;
                LiveManager.getInstance().getMyEnterLives(getActivity(), query, postCallBack, getActivity());
            }
        };
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void initCallBack() {
        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<EntertainmentCourseResponse>> data) {
                if (data.getPageData() != null) {
                    // The third argument marks the end: with pageSize 20, a page of 7 items ends
                    // the list. A null page counts as an empty, finished list.
                    fragment.receiveData(data.getPageData(), true, data.getPageData().size() < query.pageSize);
                } else {
                    fragment.receiveData(null, true, true);
                }
            }
        };
        callBack.setCacheResult(true);
        // loadFinish runs after each handled first-page reply, ending the refresh state.
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        postCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<EntertainmentCourseResponse>> data) {
                if (data.getPageData() != null) {
                    // Same end rule as the first page, but with false so the rows are appended
                    // after the existing ones.
                    fragment.receiveData(data.getPageData(), false, data.getPageData().size() < query.pageSize);
                } else {
                    fragment.receiveData(null, false, true);
                }
            }
        };
        postCallBack.setCacheResult(true);
        postCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    public void onEvent(EnterliveDeleteEvent event) {
        // A deleted live triggers a fresh load so the removed entry disappears from the list.
        fragment.initData();
    }
}
