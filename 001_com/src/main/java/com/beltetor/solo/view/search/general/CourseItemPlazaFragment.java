/*
 * Hosts the live-course results of the global search and feeds an inner waterfall fragment from
 * one of two course endpoints. FilterEvent messages from the EventBus update the sort order or
 * keyword and open or close the filter drawer, then trigger a reload. Each load rebuilds one
 * shared CourseItemSelectRequest from the keyword, the order and the drawer listener's category
 * and filters. The first page comes from the paginated search list in search mode and from the top
 * list otherwise. Load-more always pages through the search list and rolls the page index back
 * when no data arrives.
 */
package com.beltetor.solo.view.search.general;

import android.view.View;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.manager.LiveManager;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.live.models.http.CourseItemSelectRequest;
import com.beltetor.solo.live.models.http.CourseItemTermRequest;
import com.beltetor.solo.live.models.http.CourseItemTopListResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.List;

@Description(name = "【全局搜索】结果_直播课")
public class CourseItemPlazaFragment extends SingleFragmentWithRefreshFrg {

    /**
     * Sort order sent with each request. Only non-negative event codes replace it.
     */
    private Integer courseItemOrder = 0;

    private CourseItemSelectRequest selectRequest;

    private CourseItemTermRequest itemTermRequest;

    private IDrawerListener drawerListener;

    private BaseQuery query;

    /**
     * Keyword copied into the term request on every build. It can be set by setKeyWord or by a -3
     * event.
     */
    private String keyWord;

    @Override
    protected void initView(View view) {
        // Gives the request a default term with category 1 and order 0. buildCourseItemSelect
        // later replaces this term with itemTermRequest.
        if(selectRequest == null){
            selectRequest = new CourseItemSelectRequest();
            CourseItemTermRequest courseItemTermRequest = new CourseItemTermRequest();
            courseItemTermRequest.setCourseCategoryId(1L);
            selectRequest.setCourseItemTerm(courseItemTermRequest);
            selectRequest.setCourseItemOrder(0);
        }
        disableWhenHorizontalMove();
        // Paired with unRegister in onDestroy so that onEvent stops receiving after the fragment
        // is destroyed.
        EventBusUtil.register(this);
        disableWhenHorizontalMove();
    }

    @Override
    protected void initQuery() {
        query = new BaseQuery();
    }

    @Override
    public void initCallBack() {

    }

    public void registerDrawerListener(IDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    protected WaterfallListFragment createFragment() {
        CourseItemPlazaInnerFragment courseItemPlazaInnerFragment = new CourseItemPlazaInnerFragment();
        courseItemPlazaInnerFragment.setDescription(getDescription());
        // The description moves to the inner fragment, which attaches it to banner rows, and is
        // cleared on this host.
        setDescription(null);
        return courseItemPlazaInnerFragment;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void onEvent(FilterEvent event) {
        // Only the fragment the user currently sees reacts, so hidden tabs ignore shared filter
        // events.
        if (this.getUserVisibleHint()) {
            // A -2 with no listener falls through to the else branch and reloads instead of
            // opening anything.
            if (event.getEvent() == -2 && drawerListener != null) {
                drawerListener.openDrawer();
            } else {
                // Every code except -4 closes the drawer before the reload, so a -4 reloads with
                // the drawer left open.
                if (event.getEvent() != -4 && drawerListener != null) {
                    drawerListener.closeDrawer();
                }
                if (event.getEvent() >= 0) {
                    courseItemOrder = event.getEvent();
                }
                if (event.getEvent() == -3) {
                    keyWord = event.getKeyWord();
                }
                // Every event code except a handled -2 reloads from page 1 with the updated order,
                // keyword or filters.
                initData();
            }
        }
    }

    /**
     * Rebuilds the shared request in place instead of creating a new one. Without a drawer
     * listener the category and filters keep their previous values.
     */
    private CourseItemSelectRequest buildCourseItemSelect() {
        if (itemTermRequest == null){
            itemTermRequest = new CourseItemTermRequest();
        }
        if(selectRequest == null){
            selectRequest = new CourseItemSelectRequest();
        }
        itemTermRequest.setKeyWords(keyWord);
        if(drawerListener!= null){
            itemTermRequest.setCourseCategoryId(drawerListener.getCategoryId());
            itemTermRequest.setOptionList(drawerListener.getFilters());
        }
        selectRequest.setCourseItemOrder(courseItemOrder);
        selectRequest.setCourseItemTerm(itemTermRequest);
        return selectRequest;
    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean refreshDataOnly) {
                // A fresh first-page load always starts from page 1, whatever load-more reached
                // before.
                query.pageIndex = 1;
                selectRequest = buildCourseItemSelect();
                // Search mode uses the paginated list and shows a result counter. Otherwise the
                // top endpoint returns banners plus a first batch of courses.
                if(drawerListener!= null && drawerListener.isSearchMode()){
                    LiveManager.getInstance().getCourseItemPlazaList(getActivity(),
                            selectRequest,
                            query,
                            new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
                                @Override
                                public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> data) {
                                    FilterEvent eventDrawer = new FilterEvent(selectRequest.getCourseItemOrder());
                                    eventDrawer.setHasFilter(ListUtils.isNotEmpty(selectRequest.getCourseItemTerm().getOptionList()));
                                    eventDrawer.setShowCounter(true);
                                    eventDrawer.setTotalCount(data.getPagination().getTotalCount());
                                    eventDrawer.setCategoryName(drawerListener.getCategoryName());
                                    // The filter-bar event is sent before the page data so that
                                    // the bar comes first. With no items it is sent again with the
                                    // last flag set to true.
                                    fragment.receiveData(eventDrawer, true, false);
                                    if (ListUtils.isNotEmpty(data.getPageData())) {
                                        fragment.receiveData(data.getPageData(),
                                                false,
                                                (data.getPagination().getServerTotalPage() > query.pageIndex ? false : true));
                                    } else {
                                        fragment.receiveData(eventDrawer, true, true);
                                    }
                                }
                            }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                                @Override
                                public void execute(TuoResult responseResult) {
                                    // Ends the refresh state and reapplies the horizontal-move
                                    // setting after the callback completes.
                                    loadFinish();
                                    disableWhenHorizontalMove();
                                }
                            }));
                }else{
                    LiveManager.getInstance().getCourseItemPlazaTop(getActivity(),
                            selectRequest,
                            new OkHttpRequestCallBack<CourseItemTopListResponse>() {
                                @Override
                                public void onBizSuccess(CourseItemTopListResponse data) {
                                    FilterEvent eventDrawer = new FilterEvent(selectRequest.getCourseItemOrder());
                                    eventDrawer.setHasFilter(ListUtils.isNotEmpty(selectRequest.getCourseItemTerm().getOptionList()));
                                    eventDrawer.setEmpty(ListUtils.isEmpty(data.getCourseItemInfoResponseList()));
                                    fragment.receiveData(eventDrawer, true, false);
                                    // Banners alone are enough to send the response object, so its
                                    // banner row can show even when the course list is empty.
                                    if (ListUtils.isNotEmpty(data.getBannerResponseList()) || ListUtils.isNotEmpty(data.getCourseItemInfoResponseList())) {
                                        fragment.receiveData(data, false, false);
                                        if (ListUtils.isNotEmpty(data.getCourseItemInfoResponseList())) {
                                            fragment.receiveData(data.getCourseItemInfoResponseList(),
                                                    false,
                                                    (data.getCourseItemInfoResponseList().size() >= query.pageSize ? false : true));
                                        }
                                    } else {
                                        fragment.receiveData(eventDrawer, true, true);
                                    }
                                }
                            }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                                @Override
                                public void execute(TuoResult responseResult) {
                                    loadFinish();
                                    disableWhenHorizontalMove();
                                }
                            }));
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // The page index is advanced before the request, and the after-callback rolls it
                // back if no data arrived.
                query.pageIndex++;
                // A one-element array gives the anonymous callbacks a mutable flag, because
                // captured locals must be effectively final.
                final boolean[] loaded = {false};
                selectRequest = buildCourseItemSelect();
                // Load-more always calls the paginated list endpoint, even when the first page
                // came from the top endpoint.
                LiveManager.getInstance().getCourseItemPlazaList(getActivity(),
                        selectRequest,
                        query,
                        new OkHttpRequestCallBack<PaginationResult<List<CourseItemInfoResponse>>>() {
                            @Override
                            public void onBizSuccess(PaginationResult<List<CourseItemInfoResponse>> data) {
                                fragment.receiveData(data.getPageData(),
                                        false,
                                        (data.getPagination().getServerTotalPage() <= query.pageIndex ? true : false));
                                loaded[0] = true;
                            }
                        }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                            @Override
                            public void execute(TuoResult responseResult) {
                                if (!loaded[0]) {
                                    // When onBizSuccess did not run, the index returns to the last
                                    // loaded page, so the next load-more asks for the same page
                                    // again.
                                    query.pageIndex--;
                                }
                                loadFinish();
                            }
                        }));
            }
        };
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops any events from reaching a fragment that is
        // being torn down.
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }
}
