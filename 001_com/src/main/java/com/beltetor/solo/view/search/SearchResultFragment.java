/*
 * Shows the results of one keyword search in four tabbed child lists (posts, music tracks, goods,
 * users) inside a pager that cannot be swiped. onCreateView builds the queries, child fragments,
 * callbacks and pager in that order, then sends one combined search. The combined search's
 * callback fills every tab and advances each tab's cursor. After that, each tab's DataProvider
 * pages on its own query and callback through SearchManager. Goods can also be reordered and
 * switch layout through an order bar, with shareDataList as the running goods list. Requests are
 * tagged with this fragment and cancelled on pause, and EventBus events update follow state and
 * raise a login dialog.
 */
package com.beltetor.solo.view.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.common.Description;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.EmptyFooterDO;
import com.beltetor.solo.dto.ForumInfoSearchLabel;
import com.beltetor.solo.dto.ForumInfoSearchResponse;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.dto.MusicTrackResponse;
import com.beltetor.solo.dto.PostWaterfallResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchResponse;
import com.beltetor.solo.dto.SearchResult;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.event.NeedLoginFragmentPopupRequestEvent;
import com.beltetor.solo.event.UserFocusChangeEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.selfwidget.NonSwipeableViewPager;
import com.beltetor.solo.selfwidget.OrderAndChangeLayoutBar;
import com.beltetor.solo.selfwidget.TuoPagerTabStrip;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.RelationshipUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.UserWithRelationListInnerFragment;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.CommonNeedLoginDialogFrament;
import com.beltetor.solo.view.base.fragment.PostsFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Most fields below are only assigned inside onCreateView, so public methods such as
 * getSearchResult must not run before the view has been created.
 */
@Description(name = "【搜索】曲谱搜索结果页")
public class SearchResultFragment extends TuoFragment {

    /**
     * Copied into every query by initQueryData, so it must be set before onCreateView; changing it
     * later does not reach queries already built.
     */
    private String strKeyword;//搜索关键字
    private NonSwipeableViewPager viewPager;
    private UserWithRelationListInnerFragment userListFragment;
    private PostsFragment postsFragment;
    private GoodsSearchResultFrg itemsFragment;
    private MusicTrackSearchResultFragment musicTrackSearchResultFragment;
    private SearchManager searchManager;
    private OkHttpRequestCallBack<SearchResponse> searchCallBack;
    /**
     * Used only for the combined first request. Its offset of 18 is also the page size below which
     * each tab of that response counts as ended.
     */
    private SearchQuery searchQuery;
    private OkHttpRequestCallBack<SearchResult<UserOutlineResponse>> usersCallBack;
    private OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>> postsCallback;
    private OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>> itemsOrderCallBack;
    /**
     * Kept as a field so the order bar listener can call initDataProvider again and restart the
     * goods list under a new order.
     */
    private DataProvider itemsOrderProvider;
    private OkHttpRequestCallBack<SearchResult<MusicTrackResponse>> trackCallback;

    /**
     * Sections of the latest combined response; users also gates the follow-change handler at the
     * end of the class.
     */
    private SearchResult<UserOutlineWithLocationResponse> users;
    private SearchResult<PostWaterfallResponse> posts;
    private SearchResult<ItemWaterfallResponse> items;
    private SearchResult<MusicTrackResponse> tracks;

    /**
     * Per-tab paging state. postsQuery.cursor grows by the number of rows received, while
     * itemQuery.cursor is stepped by offset in loadMoreDataProvider.
     */
    private SearchQuery postsQuery;
    private SearchQuery itemQuery;
    /**
     * Every user row delivered so far, in display order; it is searched by the follow-change event
     * to find the row to update.
     */
    private ArrayList<UserOutlineResponse> userList = new ArrayList<UserOutlineResponse>();
    /**
     * Every goods row shown so far. Its last element supplies the lastId and lastScore anchors for
     * the next page, and the whole list is redisplayed when the layout changes.
     */
    private ArrayList<ItemWaterfallResponse> shareDataList = new ArrayList<>();
    private TuoPagerTabStrip pageIndicator;
    private OrderAndChangeLayoutBar rl_goods_order_bar;

    /**
     * Goods total reported by the combined search; it decides whether the order bar is shown and
     * fills the bar's label. Only initQuery and the combined callback set it.
     */
    private int totalItemCount;
    private SearchQuery trackQuery;
    private ArrayList<MusicTrackResponse> musicTrackList = new ArrayList<>();
    private UserSearchQuery usersQuery;
    //"动态", "曲谱", "商品", "用户"
    private static final String[] tabName = new String[]{"动态", "曲谱", "商品", "用户"};
    /**
     * When true, getSearchResult opens tab 1 and hides the tab strip, so only the music track list
     * is visible.
     */
    private boolean fromMusicPage;

    public void setStrKeyword(String strKeyword) {
        this.strKeyword = strKeyword;
    }

    public void setFromMusicPage(boolean fromMusicPage) {
        this.fromMusicPage = fromMusicPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with EventBusUtil.register in onCreateView, so the onEvent handlers stop receiving
        // once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_result_fragment_layout, container, false);
        rl_goods_order_bar = (OrderAndChangeLayoutBar) view.findViewById(R.id.rl_goods_order_bar);
        // Order matters. Queries must exist before the providers and callbacks read them, and the
        // child fragments before the callbacks call them. The pager must exist before
        // getSearchResult switches tabs, and the order bar is looked up first because the combined
        // callback attaches a listener to it.
        initQuery();
        initFragment();
        initCallBack();
        initViewPager(view);
        getSearchResult();
        EventBusUtil.register(this);
        AnalyzeUtil.setAnalyseEntryData("搜索_帖子");
        return view;
    }

    private void initCallBack() {
        searchManager = SearchManager.getInstance();
        // Handles the combined first request. Every tab is filled from one response, and the users
        // and tracks tabs are always replaced rather than appended.
        searchCallBack = new OkHttpRequestCallBack<SearchResponse>(getActivity()) {
            @Override
            public void onBizSuccess(SearchResponse searchResponse) {
                if (null != searchResponse) {
                    posts = searchResponse.getPosts();
                    users = searchResponse.getUsers();
                    items = searchResponse.getItems();
                    tracks = searchResponse.getMusics();
                    SearchResult<ForumInfoSearchResponse> forums = searchResponse.getForums();
                    userList.clear();
                    // Every footer is reset to loading first; each section below then either swaps
                    // in the empty footer or hands over rows.
                    userListFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                    itemsFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                    postsFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                    musicTrackSearchResultFragment.changeFooter(BaseListFragment.LOADING_FOOTER);
                    if (posts == null || ListUtils.isEmpty(posts.getDetails())) {
                        postsFragment.clearData();
                        postsFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                    } else {
                        boolean isEnd = false;
                        // A page shorter than the requested 18 means no more pages: 12 posts gives
                        // isEnd true, 18 posts leaves paging open.
                        if (posts.getDetails().size() < searchQuery.offset) {
                            isEnd = true;
                        }

                        if (forums == null || ListUtils.isEmpty(forums.getDetails())) {

                            // Passing cursor == 0 as the clear flag makes the first page replace
                            // whatever the list held.
                            postsFragment.receiveData(posts.getDetails(), postsQuery.cursor == 0, isEnd);
                        } else {

                            // When forums match, the post list starts with a label row, then the
                            // forums, then the posts. For example, 2 forums and 18 posts give 21
                            // rows. The cursor below still advances by 18, so forum rows never
                            // shift post paging.
                            ArrayList<WaterfallBaseResp> forumAndPost = new ArrayList<>();
                            forumAndPost.add(new ForumInfoSearchLabel());
                            forumAndPost.addAll(forums.getDetails());
                            forumAndPost.addAll(posts.getDetails());
                            postsFragment.receiveData(forumAndPost, postsQuery.cursor == 0, isEnd);
                        }
                        postsQuery.cursor += posts.getDetails().size();
                    }
                    if (items == null || ListUtils.isEmpty(items.getDetails())) {
                        itemsFragment.clearData();
                        itemsFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                    } else {
                        // Seeds shareDataList with the first goods page so a later load-more has a
                        // last item to anchor on.
                        shareDataList.addAll(items.getDetails());
                        boolean isEnd = false;
                        if (items.getDetails().size() < searchQuery.offset) {
                            isEnd = true;
                        }
                        totalItemCount = items.getCount();
                        itemsFragment.receiveData(items.getDetails(), itemQuery.cursor == 0, isEnd);
                        // The layout and order listener is attached only when goods came back, so
                        // the bar stays inert for an empty goods result.
                        rl_goods_order_bar.setLayoutListener(changeLayoutListener);
                    }
                    if (users == null || ListUtils.isEmpty(users.getDetails())) {
                        userListFragment.clearData();
                        userListFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                    } else {
                        // The user rows are kept in userList so follow events can find them, and
                        // the cursor advances so load-more continues after them.
                        userList.addAll(users.getDetails());
                        usersQuery.cursor += users.getDetails().size();
                        userListFragment.receiveData(users.getDetails(), true,
                                users.getDetails().size() < searchQuery.offset);
                    }
                    if (tracks == null || ListUtils.isEmpty(tracks.getDetails())) {
                        musicTrackSearchResultFragment.clearData();
                        musicTrackSearchResultFragment.changeFooter(BaseListFragment.EMPTY_FOOTER);
                    } else {
                        musicTrackList.addAll(tracks.getDetails());
                        trackQuery.cursor += tracks.getDetails().size();
                        musicTrackSearchResultFragment.receiveData(tracks.getDetails(), true,
                                tracks.getDetails().size() < searchQuery.offset);
                    }
                }
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                // On a system failure the progress started by getSearchResult is hidden here as
                // well as in the after-callback listener below.
                hideProgress();
            }
        };
        searchCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Hides the progress indicator opened in getSearchResult once the combined
                // response has been handled.
                hideProgress();
            }
        });

        // Load-more for users. It always appends (clear flag false) and advances usersQuery.cursor
        // by the rows received.
        usersCallBack = new OkHttpRequestCallBack<SearchResult<UserOutlineResponse>>
                (getActivity()) {
            @Override
            public void onBizSuccess(SearchResult<UserOutlineResponse> responseDTO) {
                // An empty page appends nothing and ends the list; the after-callback still clears
                // the loading flag.
                if (ListUtils.isNotEmpty(responseDTO.getDetails())) {
                    userList.addAll(responseDTO.getDetails());
                    boolean isEnd = ListUtils.isEmpty(responseDTO.getDetails())
                            || (responseDTO.getDetails().size() < usersQuery.offset);
                    usersQuery.cursor += responseDTO.getDetails().size();
                    userListFragment.receiveData(responseDTO.getDetails(), false, isEnd);
                } else {
                    userListFragment.receiveData(responseDTO.getDetails(), false, true);
                }
            }
        };
        usersCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Clears the loading-more flag so the user list can ask for the next page again.
                userListFragment.setLoadingMore(false);
            }
        });
        // Load-more for posts. A page replaces the list only while the cursor is still 0. An empty
        // page ends the list and leaves the cursor where it was.
        postsCallback = new OkHttpRequestCallBack<SearchResult<PostWaterfallResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(SearchResult<PostWaterfallResponse> responseDTO) {
                boolean isEnd = ListUtils.isEmpty(responseDTO.getDetails())
                        || (responseDTO.getDetails().size() < postsQuery.offset);
                postsFragment.receiveData(responseDTO.getDetails(), postsQuery.cursor == 0, isEnd);
                if (ListUtils.isNotEmpty(responseDTO.getDetails())) {
                    postsQuery.cursor += responseDTO.getDetails().size();
                }
            }
        };
        // Load-more for tracks, built without an activity. A null response ends the list.
        // Otherwise a page shorter than postsQuery.offset ends it; initQueryData sets that offset
        // to 18, like every other query.
        trackCallback = new OkHttpRequestCallBack<SearchResult<MusicTrackResponse>>() {

            @Override
            public void onBizSuccess(SearchResult<MusicTrackResponse> responseDTO) {
                if (responseDTO == null) {
                    musicTrackSearchResultFragment.receiveData(null, trackQuery.cursor == 0, true);
                } else {
                    boolean isEnd = ListUtils.isEmpty(responseDTO.getDetails())
                            || (responseDTO.getDetails().size() < postsQuery.offset);
                    musicTrackSearchResultFragment.receiveData(responseDTO.getDetails(),
                            trackQuery.cursor == 0, isEnd);
                    if (ListUtils.isNotEmpty(responseDTO.getDetails())) {
                        trackQuery.cursor += responseDTO.getDetails().size();
                    }
                }
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
            }
        };
        trackCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                musicTrackSearchResultFragment.setLoadingMore(false);
            }
        });
        postsCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                postsFragment.setLoadingMore(false);
            }
        });

        //装备、UMP优惠、排序
        itemsOrderCallBack = new OkHttpRequestCallBack<SearchDetailsResponse<ItemWaterfallResponse>>(getActivity()) {
            @Override
            public void onBizSuccess(SearchDetailsResponse<ItemWaterfallResponse> responseDTO) {
                boolean isClear = itemQuery.cursor == 0;
                int size = 0;
                if (null != responseDTO && !ListUtils.isEmpty(responseDTO.getDetails())) {
                    size = responseDTO.getDetails().size();
                }
                boolean isEnd = false;
                if (size <= 0) {
                    isEnd = true;
                }
                if (size > 0) {

                    // Appends the new rows to the shared list so the next load-more anchors on the
                    // newest last item.
                    shareDataList.addAll(responseDTO.getDetails());
                }

                // View type 1 is switched to 2 before display; the layout toggle moves only
                // between 2 and 3.
                if (itemsFragment.getViewType() == 1) {
                    itemsFragment.setViewType(2);
                }
                itemsFragment.receiveData(null == responseDTO ? null : responseDTO.getDetails(), isClear, isEnd);

            }
        };
        itemsOrderCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Clears the loading-more flag and hides the progress that initDataProvider shows
                // on a reorder.
                itemsFragment.setLoadingMore(false);
                hideProgress();
            }
        });
    }

    /**
     * Each tab gets its own query object, so cursors and anchors move independently; all start at
     * cursor 0 with a page size of 18.
     */
    protected void initQuery() {
        searchQuery = initQueryData(new SearchQuery());
        postsQuery = initQueryData(new SearchQuery());
        usersQuery = initUserQueryData();
        itemQuery = initQueryData(new SearchQuery());
        trackQuery = initQueryData(new SearchQuery());
        totalItemCount = 0;
    }

    /**
     * Fills a UserSearchQuery through the same initQueryData, so user paging uses the same
     * keyword, cursor start, page size and user id.
     */
    private UserSearchQuery initUserQueryData() {
        UserSearchQuery usersQuery = new UserSearchQuery();
        initQueryData(usersQuery);
        return usersQuery;
    }

    /**
     * The user id is read from AccountManager when the query is built, so a later sign-in is not
     * reflected until initQuery runs again.
     */
    private SearchQuery initQueryData(SearchQuery searchQuery) {
        searchQuery.keywords = strKeyword;
        searchQuery.cursor = 0;
        searchQuery.offset = 18;
        searchQuery.userId = AccountManager.getInstance().getUserId();
        return searchQuery;
    }

    /**
     * Only the goods provider implements initDataProvider; the other tabs receive their first page
     * from the combined search, so their providers only page.
     */
    private void initFragment() {
        userListFragment = new UserWithRelationListInnerFragment();
        userListFragment.setDescription("【拓展】搜索-用户");
        userListFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean fromCache) {
            }

            @Override
            public void loadMoreDataProvider() {
                searchManager.getUsersByKeyword(getActivity(), usersQuery, usersCallBack, SearchResultFragment.this);
            }
        });
        postsFragment = new PostsFragment();
        postsFragment.setDescription("【拓展】搜索-动态");
        postsFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean fromCache) {
            }

            @Override
            public void loadMoreDataProvider() {
                searchManager.getPostsByKeyword(getActivity(), postsQuery, postsCallback, SearchResultFragment.this);
            }
        });
        itemsFragment = new GoodsSearchResultFrg();
        itemsFragment.setDescription("【拓展】搜索-商品");
        itemsOrderProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean fromCache) {
                // Restarts the goods list by clearing the shared list, cursor and anchors, so the
                // next response lands with isClear true and replaces the list.
                showProgress();
                shareDataList.clear();
                itemQuery.cursor = 0;
                itemQuery.lastId = null;
                itemQuery.lastScore = null;
                searchManager.goodsSearchResult(getActivity(), itemQuery, itemsOrderCallBack, SearchResultFragment.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // The cursor steps by the page size whatever the previous page held: after the
                // first page it goes from 0 to 18, then to 36.
                itemQuery.cursor += itemQuery.offset;
                // Relies on shareDataList holding at least one row, since the anchor is taken from
                // its last element.
                ItemInfo lastItemInfo = shareDataList.get(shareDataList.size() - 1).getItemInfo();
                itemQuery.lastId = lastItemInfo.getItemId();
                // The score anchor follows the sort. Order 0 uses the favorites count and order 1
                // uses sales volume. Any other order uses the UMP price if present, or the plain
                // price, cut to a long by longValue.
                switch (itemQuery.orderType) {
                    case 0://按热门
                        itemQuery.lastScore = lastItemInfo.getItemCounter().getFavoritesNum();
                        break;
                    case 1://按销量
                        itemQuery.lastScore = lastItemInfo.getSalesVolume();
                        break;
                    default:
                        long lastScore = lastItemInfo.getUmpPrice() == null ? lastItemInfo.getPrice().getValue().longValue() :
                                lastItemInfo.getUmpPrice().getValue().longValue();
                        itemQuery.lastScore = lastScore;
                }
                // The same goods callback handles this page; because cursor is no longer 0, the
                // rows are appended.
                searchManager.goodsSearchResult(getActivity(), itemQuery, itemsOrderCallBack, SearchResultFragment.this);
            }
        };
        musicTrackSearchResultFragment = new MusicTrackSearchResultFragment();
        musicTrackSearchResultFragment.setDataProvider(new DataProvider() {
            @Override
            public void initDataProvider(boolean fromCache) {
            }

            @Override
            public void loadMoreDataProvider() {
                searchManager.getMusicByKeyword(getActivity(), trackQuery, trackCallback, SearchResultFragment.this);
            }
        });

        itemsFragment.setDataProvider(itemsOrderProvider);
        EmptyFooterDO emptyFooterDO = new EmptyFooterDO(R.drawable.skin_empty_footer, "", "", R.color.white);
        userListFragment.customEmptyFooter(R.drawable.skin_empty_footer, "", "");
        postsFragment.customEmptyFooter(R.drawable.skin_empty_footer, "", "");
        musicTrackSearchResultFragment.customEmptyFooter(R.drawable.skin_empty_footer, "", "");
        itemsFragment.customEmptyFooter(R.drawable.skin_empty_footer, "", "");
        // Goods start in view type 2, the layout the toggle in changeLayoutListener leaves from
        // first.
        itemsFragment.setViewType(2);
    }

    private void initViewPager(View view) {
        viewPager = (NonSwipeableViewPager) view.findViewById(R.id.pager);
        // With four pages, an offscreen limit of 3 keeps every tab's fragment alive, so switching
        // tabs does not drop loaded lists.
        viewPager.setOffscreenPageLimit(3);

        pageIndicator = (TuoPagerTabStrip) view.findViewById(R.id.titles);
        pageIndicator.typeNotSmooth = 1;
        //"动态","曲谱","商品","用户"
        pageIndicator.addTab(tabName[0], postsFragment);
        pageIndicator.addTab(tabName[1], musicTrackSearchResultFragment);
        pageIndicator.addTab(tabName[2], itemsFragment);
        pageIndicator.addTab(tabName[3], userListFragment);

        pageIndicator.setViewPager(viewPager, getChildFragmentManager());
        pageIndicator.setCurrentTab(0, -1);
        pageIndicator.setAfterTabChangedListener(new TuoPagerTabStrip.AfterTabChangedListener() {
            @Override
            public void afterTabChanged(int prevIndex, int currentIndex) {
                // The order bar appears only on the goods tab and only when the combined search
                // reported at least one goods item.
                if (currentIndex == 2 && totalItemCount > 0) {
                    rl_goods_order_bar.setVisibility(View.VISIBLE);
                } else {
                    rl_goods_order_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Bridges the order bar to the goods tab. The layout toggles between view types 2 and 3, and
     * any type other than 2 moves to 2.
     */
    private OrderAndChangeLayoutBar.ChangeLayoutListener changeLayoutListener = new OrderAndChangeLayoutBar.ChangeLayoutListener() {
        @Override
        public void changeCurrentLayout() {
            if (itemsFragment.getViewType() == 2) {
                changeDisplayModel(3);
            } else {
                changeDisplayModel(2);
            }
        }

        @Override
        public void changeOrderType(int orderType) {
            // A new order restarts the goods list from cursor 0 through the same provider, so
            // anchors from the old order are discarded.
            itemQuery.orderType = orderType;
            itemsOrderProvider.initDataProvider(false);
        }

        @Override
        public String infoOnBar() {
            // The count shown is the combined search's total; reordering does not change it.
            return String.format("共有%s条", totalItemCount);
        }

        @Override
        public ArrayList<String> getNameList() {
            return null;
        }
    };

    /**
     * Shows progress and sends the combined search with searchQuery. It then selects the first
     * tab, or the tracks tab with the strip hidden when opened from the music page.
     */
    public void getSearchResult() {
        showProgress();
        searchManager.getSearchResult(getActivity(), searchQuery, searchCallBack, this);
        pageIndicator.setCurrentTab(0, -1);
        if (fromMusicPage) {
            pageIndicator.setCurrentTab(1, -1);
            pageIndicator.setVisibility(View.GONE);
        }
    }

    public void onEvent(NeedLoginFragmentPopupRequestEvent event) {
        // Only requests from popup source 3 raise the login dialog; other sources are ignored
        // here.
        if (event.getPopupSource() == 3) {
            CommonNeedLoginDialogFrament.showNeedLoginDialogFragment(getActivity().getSupportFragmentManager());
        }
    }

    /**
     * 根据类型切换显示模式
     *
     * @param type
     */
    protected void changeDisplayModel(int type) {
        // Redisplays the cached goods in the new layout, replacing the list while keeping its
        // current end flag; an empty cache leaves the list untouched.
        itemsFragment.setViewType(type);
        if (ListUtils.isNotEmpty(shareDataList)) {
            itemsFragment.receiveData(shareDataList, true, itemsFragment.getIsEnd());
        }
    }

    /**
     * 清除商品结果数据
     */
    public void clearResultData() {
        // Empties only the goods cache; the user and track lists and every cursor stay as they
        // are.
        if (ListUtils.isNotEmpty(shareDataList)) {
            shareDataList.clear();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels requests tagged with this fragment, which every SearchManager call above passes
        // as its last argument.
        OkHttpUtils.instance.cancel(this);
    }

    public void onEvent(UserFocusChangeEvent userFocusChangeEvent) {
        // Ignored until the combined search has returned users. Only the first userList entry with
        // a matching id is updated.
        if (users != null && ListUtils.isNotEmpty(users.getDetails())) {
            UserOutlineResponse userOutlineDTO;
            for (int i = 0; i < userList.size(); i++) {
                userOutlineDTO = userList.get(i);
                if (userOutlineDTO.getUserId().equals(userFocusChangeEvent.userId)) {
                    // The new relationship is derived from the current one and the event's
                    // operation through RelationshipUtils.
                    userOutlineDTO.setRelationship(
                            RelationshipUtils.getNextStatus
                                    (userOutlineDTO.getRelationship(), userFocusChangeEvent.operate));
                    // The adapter position refreshed is twice the list index, so the user at index
                    // 3 is refreshed at position 6.
                    userListFragment.getAdapter().notifyItemChanged(i * 2);
                    break;
                }
            }
        }
    }


}
