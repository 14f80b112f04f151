/*
 * Shows one tab of a global search result page, picking both the inner list fragment and its
 * DataProvider by comparing the "fragment_tag" argument with the tab-name string resources.
 * initView reads the keyword and tab name and builds one query object per tab. Each provider sends
 * a request through GeneralSearchManager or SearchManager, and a callback field then feeds the
 * results to the inner fragment and calls loadFinish. The composite and video-course tabs page by
 * baseQuery.pageIndex, while the track, user, post and goods tabs advance a cursor kept in their
 * own query. fragmentTabName must be set by initView before createFragment or getDataProvider
 * runs, because both call equals on it.
 */
package com.beltetor.solo.view.search.general;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchQueryRequest;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.SearchResultResponse;
import com.beltetor.solo.dto.TrainingMiniSetResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.GeneralSearchManager;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.provider.CategoryProvider;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.UserWithRelationListInnerFragment;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.search.GoodsSearchResultFrg;
import com.beltetor.solo.view.search.MusicTrackSearchResultFragment;
import com.beltetor.solo.view.search.general.event.SearchCloseProRecommendEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the host of a single search-result tab, and the base class drives it through
 * createFragment, getDataProvider, initQuery and initView.
 */
@Description(name = "【全局搜索】结果_综合")
public class GeneralSearchResultMiddleFragment extends SingleFragmentWithRefreshFrg {
    /**
     * Read from the "keyword" argument in initView and copied into every query and into
     * generalSearchReq, so it must be set before initSearchQuery runs.
     */
    private String keyWord;
    /**
     * Compared against the tab-name string resources in both createFragment and getDataProvider,
     * so the two methods always choose matching fragment and provider branches.
     */
    private String fragmentTabName;//tab name

    private PostsFragment postsFragment;
    private UserWithRelationListInnerFragment userListFragment;
    /**
     * Holds the paging state for the composite and video-course tabs: pageIndex is reset to 1 on
     * refresh and incremented by 1 on each load more.
     */
    private BaseQuery baseQuery;
    private GoodsSearchResultFrg itemsFragment;

    /**
     * Describes the order/layout bar row that becomes the first goods item; its orderType follows
     * itemQuery.orderType and its isGridStyle follows the current view type.
     */
    private OrderAndChangeLayoutBar.Config config;
    //查询类
    private SearchQuery postsQuery;//帖子查询类
    private UserSearchQuery usersQuery;//用户查询类
    /**
     * Collects every non-empty page of users that usersCallBack receives.
     */
    private ArrayList<UserOutlineResponse> userList = new ArrayList<>();
    /**
     * Sent as fromPage in generalSearchReq; only create() sets it, so the public no-arg
     * constructor leaves it at 0.
     */
    private int mFromePage;
    private SearchQuery searchQuery;//搜索所有查询类


    //商品
    private ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();
    /**
     * Overwritten by each goods response, so it always reflects the latest response.
     */
    private int totalItemCount;//记录当前分类返回的总数
    private SearchQuery itemQuery;//查询商品类
    private SearchQueryRequest generalSearchReq; //新查询类
    /**
     * Kept so that changeOrderType can restart the goods search with the new order.
     */
    private DataProvider itemsOrderProvider;

    private MusicTrackSearchResultFragment musicTrackSearchResultFragment;
    private SearchQuery trackQuery;//作品查询
    private ArrayList<MusicTrackResponse> musicTrackList = new ArrayList<>();

    public GeneralSearchResultMiddleFragment() {
    }

    /**
     * Sets mFromePage, which initSearchQuery later copies into generalSearchReq.
     */
    private GeneralSearchResultMiddleFragment(int fromePage) {
        mFromePage = fromePage;

    }

    /**
     * Factory that passes the page code through to the private constructor.
     */
    public static GeneralSearchResultMiddleFragment create(int fromePage) {
        return new GeneralSearchResultMiddleFragment(fromePage);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getArguments().getString("fragment_tag") != null && !getArguments().getString("fragment_tag").equals("综合")) {
                AnalyzeUtil.sendPagePath("【全局搜索】结果_" + getArguments().getString("fragment_tag"), getContext(), true);
            }

        }
    }

    /**
     * Always applies the new view type, but re-sends data only when goods are already loaded.
     * Example: passing viewType 3 sets config.isGridStyle to false and re-delivers shareDataList
     * with clear set to true, keeping the fragment's current end flag.
     */
    protected void changeDisplayModel(int viewType) {
        itemsFragment.setViewType(viewType);
        if (ListUtils.isNotEmpty(shareDataList)) {
            config.isGridStyle = viewType == 2;
            itemsFragment.receiveData(shareDataList, true, itemsFragment.getIsEnd());
        }
    }


    /**
     * Builds every query from keyWord, so it has to run after keyWord is read; each SearchQuery
     * starts at cursor 0 with offset 18.
     */
    private void initSearchQuery() {
        searchQuery = initQueryData(new SearchQuery());
        postsQuery = initQueryData(new SearchQuery());
        usersQuery = initUserQueryData();
        itemQuery = initQueryData(new SearchQuery());
        trackQuery = initQueryData(new SearchQuery());

        //新版搜索接口参数
        generalSearchReq = new SearchQueryRequest();
        generalSearchReq.setKeywords(keyWord);
        generalSearchReq.setUserId(AccountManager.getInstance().getUserId());
        generalSearchReq.setCategoryIds(PrefUtils.getPerferenceCategoryIds());
        generalSearchReq.setSource(2);
        generalSearchReq.setFromPage(mFromePage);
        // The last setCategoryIds call passes a one-element list that holds the
        // favorite-instrument category id from CategoryProvider.
        List<Long> ids = new ArrayList<>();
        ids.add(CategoryProvider.getFavoriteInstrumentCategoryId());
        generalSearchReq.setCategoryIds(ids);
    }

    /**
     * Returns the local UserSearchQuery rather than the SearchQuery that initQueryData returns, so
     * the field keeps its subtype without a cast.
     */
    private UserSearchQuery initUserQueryData() {
        UserSearchQuery user = new UserSearchQuery();
        initQueryData(user);
        return user;
    }


    /**
     * Copies the current page from baseQuery into the request; both composite provider methods
     * call it after changing pageIndex, so the request carries the new page.
     */
    private void refreshGeneralSearchQuery() {
        generalSearchReq.setPageIndex(baseQuery.pageIndex);
        generalSearchReq.setPageSize(baseQuery.pageSize);
    }

    /**
     * The offset of 18 serves as the page size: the track, user and post callbacks treat a page
     * shorter than offset as the last one, and the goods load-more advances the cursor by offset.
     */
    private SearchQuery initQueryData(SearchQuery query) {
        query.keywords = keyWord;
        query.cursor = 0;
        query.offset = 18;
        query.userId = AccountManager.getInstance().getUserId();
        return query;
    }


    /**
     * Stores the created fragment in the field that its callback uses. The composite fragment and
     * the fallback fragment are not stored, so their callbacks reach them through the inherited
     * fragment field.
     */
    @Override
    protected WaterfallListFragment createFragment() {
        if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_composite))) {
            return new GeneralSearchSubTabRecommendInnerFragment();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_staff))) {
            musicTrackSearchResultFragment = new MusicTrackSearchResultFragment();
            return musicTrackSearchResultFragment;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_user))) {
            userListFragment = new UserWithRelationListInnerFragment();
            return userListFragment;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_post))) {
            postsFragment = new PostsFragment();
            return postsFragment;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_goods))) {
            itemsFragment = new GoodsSearchResultFrg();
            // Goods start in view type 2, which changeLayoutListener treats as the waterfall
            // layout.
            itemsFragment.setViewType(2);
            return itemsFragment;
        } else {
            // Any tab name that matches none of the five strings above, the video-course tab
            // included, gets the generic inner fragment.
            return new GeneralSearchSubTabGenericInnerFragment();
        }
    }

    /**
     * Returns null for a tab name that matches none of the six strings. The goods provider is also
     * kept in itemsOrderProvider so that order changes can re-run it.
     */
    @Override
    protected DataProvider getDataProvider() {
        if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_composite))) {
            return getCompositeProvider();
        } else if (fragmentTabName.equals(getActivity().getString(R.string.general_search_tab_staff))) {
            return getStaffProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_user))) {
            return getUserProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_post))) {
            return getPostProvider();
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_goods))) {
            itemsOrderProvider = getGoodsProvider();
            return itemsOrderProvider;
        } else if (fragmentTabName.equals(getString(R.string.general_search_tab_video_course))) {
            return getVideoCourseProvider();
        }
        return null;
    }

    @Override
    protected void initQuery() {
        // Only pageIndex is set by the composite and video-course providers; pageSize keeps
        // whatever BaseQuery sets by default.
        baseQuery = new BaseQuery();
    }

    @Override
    protected void initView(View view) {
        config = new OrderAndChangeLayoutBar.Config();
        config.changeLayoutListener = changeLayoutListener;
        keyWord = getArguments().getString("keyword");
        fragmentTabName = getArguments().getString("fragment_tag");
        initSearchQuery();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after super.onViewCreated, so the view set up by the base class exists
        // before any data is requested.
        initData();
    }

    @Override
    public void initCallBack() {

    }

    /**
     * Handles the first composite page. A null or empty result shows the error footer and ends
     * loading on both this fragment and the inner one. Otherwise a header row is inserted at index
     * 0 before the data is delivered with both clear and end set to true.
     */
    private OkHttpRequestCallBack<SearchResultResponse> generalSearchCallback = new OkHttpRequestCallBack<SearchResultResponse>() {

        @Override
        public void onBizSuccess(SearchResultResponse data) {
            if (data == null || data.getSearchResults() == null || data.getSearchResults().size() == 0) {
                fragment.showErrorFooter();
                loadFinish();
                fragment.loadFinish();
                return;
            }
            // A row of type -1 marks the no-result case and is placed first; otherwise the
            // related-search row, when present, is placed first instead.
            if (data.isQueryNoResult()) {//要把这种情况归结在综合搜索？
                SearchDetailsResponse searchDetailsResponse = new SearchDetailsResponse<>();
                searchDetailsResponse.setType(-1L);
                data.getSearchResults().add(0, searchDetailsResponse);
            } else if (data.getRelateSearch() != null) {//是否有联想词
                data.getRelateSearch().setRecentFlag();
                data.getSearchResults().add(0, data.getRelateSearch());
            }

            // The response is delivered only when getSearchResourcesResponses is non-empty;
            // loadFinish runs either way.
            if (ListUtils.isNotEmpty(data.getSearchResourcesResponses())) {
                fragment.receiveData(data, true, true);
            }


            loadFinish();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            loadFinish();
            fragment.showErrorFooter();
        }
    };


    /**
     * Handles track pages. A null response ends the list if rows are already shown, and otherwise
     * shows the error footer. A page is cleared-in when the cursor is 0. Example: at cursor 0, a
     * page of 18 rows is shown fresh and the cursor moves to 18; a following page of 5 rows is
     * appended and the cursor moves to 23.
     */
    private OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> trackCallback = new OkHttpRequestCallBack<SearchResult<MusicTrackResponse>>() {

        @Override
        public void onBizSuccess(SearchResult<MusicTrackResponse> data) {
            if (data == null) {
                if (musicTrackSearchResultFragment.getAdapter() != null && ListUtils.isNotEmpty(musicTrackSearchResultFragment.getAdapter().getDataList())) {
                    musicTrackSearchResultFragment.loadFinish();
                    loadFinish();
                    musicTrackSearchResultFragment.setEnd(true, true);
                } else {
                    loadFinish();
                    musicTrackSearchResultFragment.showErrorFooter();
                    musicTrackSearchResultFragment.loadFinish();
                }
            } else {
                musicTrackSearchResultFragment.receiveData(data.getDetails(), trackQuery.cursor == 0 ? true : false, ListUtils.isEmpty(data.getDetails()) || !(data.getDetails().size() >= postsQuery.offset) ? true : false);
                if (ListUtils.isNotEmpty(data.getDetails())) {
                    // The cursor moves only by the number of rows actually received, so an empty
                    // page leaves it where it was.
                    trackQuery.cursor = trackQuery.cursor + data.getDetails().size();
                }
                loadFinish();
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            musicTrackSearchResultFragment.showErrorFooter();
            loadFinish();
        }
    }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
        @Override
        public void execute(TuoResult responseResult) {
            musicTrackSearchResultFragment.setLoadingMore(false);
        }

    });

    /**
     * Handles user pages. Only non-empty pages are delivered and advance the cursor. An empty page
     * just calls loadFinish and sets no end flag. Example: 18 users at cursor 0 replace the list
     * and are not the end; the cursor becomes 18.
     */
    private OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> usersCallBack = new OkHttpRequestCallBack<SearchResult<UserOutlineResponse>>(getActivity()) {

        @Override
        public void onBizSuccess(SearchResult<UserOutlineResponse> data) {
            if (data == null) {
                loadFinish();
                userListFragment.showErrorFooter();
                userListFragment.loadFinish();
            } else {
                if (ListUtils.isNotEmpty(data.getDetails())) {
                    userList.addAll(data.getDetails());
                    userListFragment.receiveData(data.getDetails(), usersQuery.cursor == 0 ? true : false, ListUtils.isEmpty(data.getDetails()) || !(data.getDetails().size() >= usersQuery.offset) ? true : false);
                    usersQuery.cursor = usersQuery.cursor + data.getDetails().size();
                }
                loadFinish();
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            loadFinish();
            userListFragment.showErrorFooter();
        }

        // System failures are handled the same way as business failures: loading stops and the
        // error footer appears.
        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            loadFinish();
            userListFragment.showErrorFooter();
        }
    }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
        @Override
        public void execute(TuoResult responseResult) {
            userListFragment.setLoadingMore(false);
        }

    });

    /**
     * Handles post pages. Unlike the user callback, an empty page is still delivered, and it marks
     * the end.
     */
    private OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> postsCallback = new OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>>(getActivity()) {

        @Override
        public void onBizSuccess(SearchResult<PostWaterfallResponse> data) {
            if (data == null) {//当的页数没数据时 hasmore 要是false
                loadFinish();
                postsFragment.showErrorFooter();
                postsFragment.loadFinish();
            } else {

                // bl is true only for a full page. Example: 18 posts give bl true, so the end flag
                // is false; 7 posts or none give bl false, so the end flag is true.
                boolean bl = !ListUtils.isEmpty(data.getDetails()) && data.getDetails().size() >= postsQuery.offset;
                postsFragment.receiveData(data.getDetails(), postsQuery.cursor == 0 ? true : false, !bl);
                if (ListUtils.isNotEmpty(data.getDetails())) {
                    postsQuery.cursor = postsQuery.cursor + data.getDetails().size();
                }
                loadFinish();
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            postsFragment.showErrorFooter();
            loadFinish();
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            postsFragment.showErrorFooter();
            loadFinish();
        }
    }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
        @Override
        public void execute(TuoResult responseResult) {
            postsFragment.setLoadingMore(false);
        }

    });

    /**
     * Toggles the goods layout between view types 2 and 3. An order change stores the index in
     * itemQuery and restarts the goods provider, which clears the list and resets the paging
     * anchor.
     */
    private OrderAndChangeLayoutBar.ChangeLayoutListener changeLayoutListener = new OrderAndChangeLayoutBar.ChangeLayoutListener() {

        @Override
        public void changeCurrentLayout() {
            if (GeneralSearchResultMiddleFragment.this.itemsFragment.getViewType() == 2) {
                changeDisplayModel(3);//切换布局，默认2为瀑布流
            } else {
                changeDisplayModel(2);
            }
        }

        @Override
        public void changeOrderType(int index) {
            itemQuery.orderType = index;
            itemsOrderProvider.initDataProvider(false);
        }

        @Override
        public String infoOnBar() {
            // Shows totalItemCount as set by the latest goods response, or 0 before any response
            // arrives.
            return String.format("共有%s条", totalItemCount);
        }

        @Override
        public ArrayList<String> getNameList() {
            return null;
        }
    };

    /**
     * Handles goods pages. isClear is taken from the cursor before any change, so only the
     * response to initDataProvider, where the cursor was reset to 0, puts the config row first.
     */
    private OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>> itemsOrderCallBack = new OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>>(getActivity()) {

        @Override
        public void onBizSuccess(SearchDetailsResponse<ItemWaterfallResponse> data) {
            if (data == null) {
                loadFinish();
                itemsFragment.showErrorFooter();
                itemsFragment.loadFinish();
            } else {
                boolean isClear = itemQuery.cursor == 0;
                int size = ListUtils.isEmpty(data.getDetails()) ? 0 : data.getDetails().size();
                if (size > 0) {
                    // The addAll runs before config is inserted at index 0, so on the first page
                    // the list starts with config and then holds the items.
                    shareDataList.addAll(data.getDetails());
                }
                // A view type of 1 is forced back to 2, so the goods list stays in one of the two
                // layouts the bar toggles between.
                if (itemsFragment.getViewType() == 1) {
                    itemsFragment.setViewType(2);
                }
                // This holds the total the server reports for the search, and it is what the bar
                // shows as "共有%s条".
                totalItemCount = (int) data.getCount();
                config.orderType = itemQuery.orderType;
                // On the first page the order/layout bar config is put at index 0 of both lists so
                // it renders as the first row, above the items.
                if (isClear) {
                    shareDataList.add(0, config);
                    if (data.getDetails() != null) {
                        data.getDetails().add(0, config);
                    }
                }
                // The end flag is set when the page, counting any inserted config row, is shorter
                // than baseQuery.pageSize.
                itemsFragment.receiveData(data.getDetails(), isClear, data.getDetails() == null || data.getDetails().size() < baseQuery.pageSize);
                loadFinish();
            }
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            itemsFragment.showErrorFooter();
            loadFinish();
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            itemsFragment.showErrorFooter();
            loadFinish();
        }
    }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
        @Override
        public void execute(TuoResult responseResult) {
            itemsFragment.setLoadingMore(false);
            hideProgress();
        }

    });

    /**
     * Pages by baseQuery.pageIndex: a refresh asks for page 1, and each load more asks for the
     * next page.
     */
    private DataProvider getVideoCourseProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                baseQuery.pageIndex = 1;
                GeneralSearchManager.getInstance().getVideoCourse(getContext(), GeneralSearchResultMiddleFragment.this, baseQuery, null, keyWord, videoCourseCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                baseQuery.pageIndex += 1;
                GeneralSearchManager.getInstance().getVideoCourse(getContext(), GeneralSearchResultMiddleFragment.this, baseQuery, null, keyWord, videoCourseCallback);
            }
        };
    }

    /**
     * Uses the server's pagination to decide: pageIndex 1 replaces the list, and the end flag is
     * set when hasMorePages is false.
     */
    private OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>> videoCourseCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<TrainingMiniSetResponse>>>() {
        @Override
        public void onBizSuccess(PaginationResult<ArrayList<TrainingMiniSetResponse>> data) {
            if (data == null) {
                loadFinish();
                fragment.showErrorFooter();
            } else {
                fragment.receiveData(data.getPageData(), data.getPagination().getPageIndex() == 1 ? true : false, data.getPagination().hasMorePages() ? false : true);
                loadFinish();
            }
        }

        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            loadFinish();
            fragment.showErrorFooter();
        }

        @Override
        public void onSystemFailure(String requestUrl, String errorMsg) {
            super.onSystemFailure(requestUrl, errorMsg);
            loadFinish();
            fragment.showErrorFooter();
        }
    };


    /**
     * The first page goes through generalSearchCallback. Load more uses a one-off callback that
     * appends search results without clearing and only resets the loading-more flag.
     */
    private DataProvider getCompositeProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                baseQuery.pageIndex = 1;
                // Must follow the pageIndex change so that generalSearchReq carries page 1.
                refreshGeneralSearchQuery();
                GeneralSearchManager.getInstance().getSearchResult(getContext(), generalSearchReq, getActivity(), generalSearchCallback);
            }

            @Override
            public void loadMoreDataProvider() {
                // Example: after the first page pageIndex is 1, so this request asks for page 2.
                baseQuery.pageIndex += 1;
                refreshGeneralSearchQuery();
                GeneralSearchManager.getInstance().getSearchResult(getContext(), generalSearchReq, getActivity(), new OkHttpRequestCallBack<SearchResultResponse>() {

                    @Override
                    public void onBizSuccess(SearchResultResponse data) {
                        if (data != null && ListUtils.isNotEmpty(data.getSearchResults())) {
                            fragment.receiveData(baseQuery, data.getSearchResults(), false, true);
                        }
                    }
                }.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult responseResult) {
                        fragment.setLoadingMore(false);
                    }

                }));
            }
        };
    }


    /**
     * Load more reuses trackQuery as it stands, relying on trackCallback to have moved its cursor
     * past the rows already shown.
     */
    private DataProvider getStaffProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // The track query is reset to cursor 0 on refresh.
                trackQuery.setCursor(0);
                SearchManager.getInstance().getMusicByKeyword(getActivity(), trackQuery, trackCallback, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {

                SearchManager.getInstance().getMusicByKeyword(getActivity(), trackQuery, trackCallback, GeneralSearchResultMiddleFragment.this);
            }
        };
    }

    /**
     * Refresh resets the user cursor to 0, which makes usersCallBack replace the list; load more
     * sends the cursor that usersCallBack has advanced.
     */
    private DataProvider getUserProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                usersQuery.cursor = 0;
                SearchManager.getInstance().getUsersByKeyword(getActivity(), usersQuery, usersCallBack, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {

                SearchManager.getInstance().getUsersByKeyword(getActivity(), usersQuery, usersCallBack, GeneralSearchResultMiddleFragment.this);
            }
        };
    }

    /**
     * Refresh resets the post cursor to 0 so that postsCallback clears the list; load more
     * continues from the cursor that postsCallback advances.
     */
    private DataProvider getPostProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                postsQuery.cursor = 0;
                SearchManager.getInstance().getPostsByKeyword(getActivity(), postsQuery, postsCallback, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                SearchManager.getInstance().getPostsByKeyword(getActivity(), postsQuery, postsCallback, GeneralSearchResultMiddleFragment.this);
            }
        };
    }


    /**
     * Refresh clears the loaded goods and the cursor, lastId and lastScore, so the first request
     * carries no paging anchor.
     */
    private DataProvider getGoodsProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                GeneralSearchResultMiddleFragment.this.showProgress();
                shareDataList.clear();
                itemQuery.cursor = 0;
                itemQuery.lastId = null;
                itemQuery.lastScore = null;
                SearchManager.getInstance().goodsSearchResult(getActivity(), itemQuery, itemsOrderCallBack, GeneralSearchResultMiddleFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // With nothing loaded there is no anchor item, so no request is made.
                if (shareDataList == null || shareDataList.size() <= 0) {
                    return;
                }
                // The last loaded item is the anchor. The cursor grows by offset, not by the count
                // received. Example: 0 becomes 18, then 36.
                ItemInfo lastItem = shareDataList.get(shareDataList.size() - 1).getItemInfo();
                itemQuery.cursor += itemQuery.offset;
                itemQuery.lastId = lastItem.getItemId();
                long lastScore;
                // lastScore takes the value the list is sorted by: order 0 uses the favorites
                // count, order 1 uses sales volume, and any other order uses the price.
                switch (itemQuery.orderType) {
                    case 0://热度
                        itemQuery.lastScore = lastItem.getItemCounter().getFavoritesNum();
                        break;
                    case 1://销量
                        itemQuery.lastScore = lastItem.getSalesVolume();
                        break;
                    default:
                        // The promotional price from getUmpPrice is preferred when it is present;
                        // otherwise the regular price is used, converted with longValue().
                        lastScore = lastItem.getUmpPrice() == null ? lastItem.getPrice().getValue().longValue() : lastItem.getUmpPrice().getValue().longValue();
                        itemQuery.lastScore = lastScore;
                }
                SearchManager.getInstance().goodsSearchResult(getActivity(), itemQuery, itemsOrderCallBack, GeneralSearchResultMiddleFragment.this);
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume and unregistering on pause means events are handled only while
        // this fragment is resumed.
        EventBusUtil.register(this);
    }

    @Override
    public void onPause() {
        EventBusUtil.unRegister(this);
        super.onPause();
    }

    /**
     * Removes the first SearchProRecommendVH row from the inner list and notifies the adapter of
     * that position. Nothing happens when there is no adapter yet or no such row.
     */
    public void onEvent(SearchCloseProRecommendEvent event) {
        if (fragment.getAdapter() != null) {
            WaterfallListFragmentAdapter adapter = fragment.getAdapter();
            int position = adapter.getFirstPositionByClassType(SearchProRecommendVH.class);
            if (position >= 0) {
                adapter.getDataList().remove(position);
                adapter.notifyItemRemoved(position);
            }
        }
    }

}
