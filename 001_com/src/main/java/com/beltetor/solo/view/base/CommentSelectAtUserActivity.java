/*
 * Lets the user pick several users to @ in a post, showing either a default list of recently @'d
 * users and followed users, or keyword search results. beforeInitView builds the shared
 * UserSearchQuery and two first-page callbacks. The DataProvider picks the default or the search
 * request by whether the trimmed keywords are blank. Load-more reuses the cursor that the
 * first-page callbacks leave in the query. Each first-page callback passes the whole response
 * object to the inner fragment, whose DataAssemblyWorker unpacks it into section headers, split
 * lines and user rows, marking users already in the activity's selectedList.
 */
package com.beltetor.solo.view.base;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.DefaultAtUserListResponse;
import com.beltetor.solo.dto.SearchDetailsResponse;
import com.beltetor.solo.dto.SearchUserListResponse;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.SectionViewHolder;
import com.beltetor.solo.viewholder.UserSelectViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

/**
 * 【交流】帖子@用户
 *
 */
@Description(name = "【交流】帖子-@用户")
public class CommentSelectAtUserActivity extends AbstractUserSelectActivity {
    /**
     * Handles the first page of the no-keyword view, whose response carries both the recently @'d
     * users and the followed users.
     */
    private OkHttpRequestCallBack<DefaultAtUserListResponse> defaultFirstCallback;
    /**
     * Handles the first page of a keyword search, whose response carries recommended users and all
     * matching users.
     */
    private OkHttpRequestCallBack<SearchUserListResponse> searchFirstCallback;
    /**
     * Query shared by both request paths; each refresh resets its cursor, and the first-page
     * callbacks set it so load-more continues after the rows already shown.
     */
    private UserSearchQuery userSearchQuery;

    private UserInfoManager userInfoManager;
    private SearchManager searchManager;

    @Override
    public String getSearchHint() {
        return "搜索想要@的用户";
    }

    @Override
    public SearchQuery getSearchQuery() {
        return userSearchQuery;
    }

    @Override
    public void onSearch(String keyword) {
        super.onSearch(keyword);
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        searchManager = SearchManager.getInstance();
        userInfoManager = UserInfoManager.getInstance();

        userSearchQuery = new UserSearchQuery();
        // Lists start from the beginning; filterRecommend is fixed at 1 here and never changed in
        // this class.
        userSearchQuery.cursor = 0;
        userSearchQuery.filterRecommend = 1;

        // One listener is attached to both first-page callbacks, so loadFinish ends the loading
        // state after either kind of first-page response is handled.
        OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener = new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        };
        defaultFirstCallback = new OkHttpRequestCallBack<DefaultAtUserListResponse>(this) {
            @Override
            public void onBizSuccess(DefaultAtUserListResponse data) {
                boolean isEnd;
                // The following list is treated as a page of 20: a total of zero, an empty list or
                // fewer than 20 entries ends paging; for example 20 entries keeps load-more open,
                // while 19 closes it.
                if (data.getFollowingUserTotalCount() == 0 || ListUtils.isEmpty(data.getFollowingUserList()) || data.getFollowingUserList().size() < 20) {
                    isEnd = true;
                } else {
                    isEnd = false;
                }
                // Only followings are counted because load-more in this mode asks getFollowings;
                // after a full first page the cursor becomes 20, and with no followings it stays
                // 0.
                userSearchQuery.cursor = ListUtils.isEmpty(data.getFollowingUserList()) ? 0 : data.getFollowingUserList().size();
                // The whole response goes in rather than a list, so the fragment's worker can
                // build both sections; the true flag treats it as a first page, and the list is
                // scrolled back to the top for the new content.
                fragment.receiveData(data, true, isEnd);
                fragment.getRecyclerView().scrollToPosition(0);
            }
        };
        defaultFirstCallback.addAfterCallbackListener(afterCallbackListener);

        searchFirstCallback = new OkHttpRequestCallBack<SearchUserListResponse>(this) {
            @Override
            public void onBizSuccess(SearchUserListResponse data) {
                boolean isEnd;
                //如果allUsers中的数量小于一页，则说明到底了
                if (data.getAllUsers() != null && !ListUtils.isEmpty(data.getAllUsers().getDetails()) && data.getAllUsers().getDetails().size() >= userSearchQuery.pageSize) {
                    isEnd = false;
                } else {
                    isEnd = true;
                }
                // The cursor counts only allUsers rows, so the recommended users shown above them
                // do not shift the next page; with 20 rows the next request starts at 20.
                userSearchQuery.cursor = (data.getAllUsers() == null || ListUtils.isEmpty(data.getAllUsers().getDetails())) ? 0 : data.getAllUsers().getDetails().size();
                fragment.receiveData(data, true, isEnd);
                fragment.getRecyclerView().scrollToPosition(0);
            }
        };
        searchFirstCallback.addAfterCallbackListener(afterCallbackListener);
    }

    @Override
    public boolean getIsSingleSelect() {
        // Lets several users be chosen at once.
        return false;
    }

    @Override
    public boolean getIsShowSearchBar() {
        return true;
    }

    @Override
    public WaterfallListFragment createFragment() {
        CommentSelectAtUserInnerFragment fragment = new CommentSelectAtUserInnerFragment();
        return fragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Every refresh starts again from the beginning; the matching first-page callback
                // then sets the cursor for load-more.
                userSearchQuery.cursor = 0;
                //如果有关键词，那搜索
                if (StringUtils.isNotBlank(StringUtils.trim(userSearchQuery.keywords))) {
                    searchManager.searchUserForComment(CommentSelectAtUserActivity.this, userSearchQuery, searchFirstCallback, null);
                } else {
                    // The default list request is sent without the query, so the cursor and
                    // filterRecommend do not affect it.
                    userInfoManager.getDefaultAtUserList(CommentSelectAtUserActivity.this, defaultFirstCallback, null);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more reuses the cursor left by the first-page callback. Keyword pages go
                // through the superclass search callback and following pages through its simple
                // callback; neither is one of the first-page callbacks built here.
                if (StringUtils.isNotBlank(StringUtils.trim(userSearchQuery.keywords))) {
                    searchManager.getUsersByKeyword(CommentSelectAtUserActivity.this, userSearchQuery, getSearchCallback(), null);
                } else {
                    userInfoManager.getFollowings(CommentSelectAtUserActivity.this, userSearchQuery, getSimpleCallBack(), null);
                }
            }
        };
    }

    public static class CommentSelectAtUserInnerFragment extends WaterfallListFragment {

        /**
         * Extracts the user id so that shown users can be matched with selected ones by id rather
         * than by object.
         */
        private ListUtils.GetKeyFunction<UserOutlineResponse, Long> getUserIdFunction = new ListUtils.GetKeyFunction<UserOutlineResponse, Long>() {
            @Override
            public Long getKey(UserOutlineResponse userOutlineResponse) {
                return userOutlineResponse.getUserId();
            }
        };

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    // Single user row; the other branches unpack a response into sections and call
                    // back into this branch for each user.
                    if (input instanceof UserOutlineResponse) {
                        UserOutlineResponse userInfo = (UserOutlineResponse) input;
                        //判断是否已选择
                        UserOutlineResponse userOutlineResponse = ListUtils.getFirstByKey(((AbstractUserSelectActivity) getActivity()).selectedList, getUserIdFunction, userInfo.getUserId());
                        // The lookup casts getActivity(), so this fragment must be hosted by an
                        // AbstractUserSelectActivity. The select flag is only ever set here, never
                        // cleared.
                        if (userOutlineResponse != null) {
                            userInfo.setSelect(true);
                        }
                        outputs.add(new WaterfallViewDataObject(UserSelectViewHolder.class, input));
                    } else if (input instanceof DefaultAtUserListResponse) {
                        DefaultAtUserListResponse defaultAtUserListResponse = (DefaultAtUserListResponse) input;
                        //第一部分，最近@的人
                        ArrayList<UserOutlineResponse> latestAtUserList = defaultAtUserListResponse.getLatestAtUserList();
                        // A section header is added only when its list has entries, so an empty
                        // part leaves no bare header.
                        if (ListUtils.isNotEmpty(latestAtUserList)) {
                            outputs.add(new WaterfallViewDataObject(SectionViewHolder.class, "最近@的人"));
                            for (int i = 0; i < latestAtUserList.size(); i++) {
                                assembly(latestAtUserList.get(i), outputs, isLast, isFirst);
                            }
                        }

                        //第二部分，我的关注
                        ArrayList<UserOutlineResponse> followingUserList = defaultAtUserListResponse.getFollowingUserList();
                        if (ListUtils.isNotEmpty(followingUserList)) {
                            // The header shows the server's total following count, which can be
                            // larger than the rows on this first page, for example 20 rows under a
                            // count of 57.
                            outputs.add(new WaterfallViewDataObject(SectionViewHolder.class, String.format("我的关注 (%d)", defaultAtUserListResponse.getFollowingUserTotalCount())));
                            for (int i = 0; i < followingUserList.size(); i++) {
                                assembly(followingUserList.get(i), outputs, isLast, isFirst);
                            }
                        }

                    } else if (input instanceof SearchUserListResponse) {
                        SearchUserListResponse searchUserListResponse = (SearchUserListResponse) input;
                        //推荐用户
                        SearchDetailsResponse<UserOutlineResponse> recommendUsers = searchUserListResponse.getRecommendUsers();
                        if (recommendUsers != null && ListUtils.isNotEmpty(recommendUsers.getDetails())) {
                            ArrayList<UserOutlineResponse> recommendUserList = recommendUsers.getDetails();
                            outputs.add(new WaterfallViewDataObject(SectionViewHolder.class, "推荐用户"));
                            for (int i = 0; i < recommendUserList.size(); i++) {
                                assembly(recommendUserList.get(i), outputs, isLast, isFirst);
                            }
                        }

                        SearchDetailsResponse<UserOutlineResponse> allUsers = searchUserListResponse.getAllUsers();
                        if (allUsers != null && ListUtils.isNotEmpty(allUsers.getDetails())) {

                            //添加分割线
                            SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();
                            config.borderWidth = DisplayUtil.getHostDimensionPixelSize(R.dimen.dp_5);
                            outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));

                            ArrayList<UserOutlineResponse> userList = allUsers.getDetails();
                            // Each user row receives the same isLast and isFirst flags as the
                            // response it came from.
                            for (int i = 0; i < userList.size(); i++) {
                                assembly(userList.get(i), outputs, isLast, isFirst);
                            }
                        }
                    }
                }
            };
        }
    }
}
