/*
 * Feeds a paged list of live sessions into an EnterLiveSquareFragment. A fresh load resets the
 * shared query to page 1 and goes through callBack; a load-more advances the page and goes through
 * postCallBack. Both callbacks hand results to the child fragment's receiveData and mark the end
 * of the list when a page comes back short. The fragment listens on the event bus between onCreate
 * and onDestroy and reloads the list when an enterLivingMiss event arrives.
 */
package com.beltetor.solo.view.forum;

import android.os.Bundle;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.event.DefaultEvent;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.EntertainmentCourseResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

public class EnterLiveFragment extends NewForumChildFragment {
    private OkHttpRequestCallBack callBack;
    private OkHttpRequestCallBack postCallBack;
    private BaseQuery query;
    /**
     * Set false before each load-more request and true only in postCallBack's onBizSuccess; the
     * after-callback listener reads it to decide whether to undo the page advance.
     */
    private boolean loadMoreSucceeded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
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
                // Every fresh load starts again from page 1; callBack passes true as receiveData's
                // second argument, while postCallBack passes false.
                query.pageIndex = 1;
                LiveManager.getInstance().getLiveSquareList(getActivity(), query, callBack, getActivity());
            }

            @Override
            public void loadMoreDataProvider() {
                // The index advances before the request is sent; postCallBack moves it back if
                // the request fails.
                loadMoreSucceeded = false;
                query.pageIndex++;
                LiveManager.getInstance().getLiveSquareList(getActivity(), query, postCallBack, getActivity());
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
                    isFirstLoadSuccess = true;
                    // The last argument marks the last page when the page holds fewer items than
                    // pageSize: with a pageSize of 20, a page of 12 items gives true, while a full
                    // page of 20 gives false.
                    fragment.receiveData(data.getPageData(), true, data.getPageData().size() < query.pageSize);
                } else {
                    // A missing page is treated as an empty, final page.
                    fragment.receiveData(null, true, true);
                }
            }
        };
        callBack.setCacheResult(true);
        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });

        postCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<EntertainmentCourseResponse>>>() {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<EntertainmentCourseResponse>> data) {
                loadMoreSucceeded = true;
                if (data.getPageData() != null) {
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
                // When onBizSuccess did not set the flag, the index steps back so the next
                // load-more asks for the same page again; at page 3, a failed attempt at page 4
                // returns the index to 3.
                if (!loadMoreSucceeded) {
                    query.pageIndex--;
                }
                loadFinish();
            }
        });
    }

    public void onEvent(DefaultEvent event) {
        if (event.getEventType() == DefaultEvent.EventType.enterLivingMiss) {
            fragment.initData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }
}
