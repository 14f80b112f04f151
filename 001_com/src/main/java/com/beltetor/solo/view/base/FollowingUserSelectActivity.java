/*
 * User picker listing the accounts the current user follows, with single selection and no search
 * bar. beforeInitView builds a UserSearchQuery holding the current user ID and gets
 * UserInfoManager. The data provider fetches followings through that manager both on first load
 * and on load more. The inner fragment turns each loaded item into one UserSelectViewHolder row
 * flagged for single selection.
 */
package com.beltetor.solo.view.base;

import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.query.SearchQuery;
import com.beltetor.solo.query.UserSearchQuery;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.UserSelectViewHolder;

import java.util.ArrayList;

public class FollowingUserSelectActivity extends AbstractUserSelectActivity {
    private UserInfoManager userInfoManager;
    private UserSearchQuery userSearchQuery;

    @Override
    public String getSearchHint() {
        // Empty hint, as getIsShowSearchBar hides the search bar.
        return "";
    }

    @Override
    public SearchQuery getSearchQuery() {
        return userSearchQuery;
    }

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        setCenterText("我关注的");
        userSearchQuery = new UserSearchQuery();
        // The query is keyed by the user ID from AccountManager, so the list shows that account's
        // followings.
        userSearchQuery.userId = AccountManager.getInstance().getUserId();
        userInfoManager = UserInfoManager.getInstance();
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new FollowingUserSelectInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean isFirstEnter) {
                // The cursor is reset to 0 so a first entry or refresh starts from the first page;
                // load more leaves the cursor as it is.
                userSearchQuery.cursor = 0;
                userInfoManager.getFollowings(FollowingUserSelectActivity.this, baseQuery, getSimpleCallBack(), FollowingUserSelectActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                userInfoManager.getFollowings(FollowingUserSelectActivity.this, baseQuery, getSimpleCallBack(), FollowingUserSelectActivity.this);
            }
        };
    }

    @Override
    public boolean getIsSingleSelect() {
        return true;
    }

    @Override
    public boolean getIsShowSearchBar() {
        return false;
    }

    public static class FollowingUserSelectInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object object, ArrayList<WaterfallViewDataObject> waterfallViewDataObjects, boolean isFirstPage, boolean isFirstEnter) {
                    // Each loaded object becomes one row, with a singleSelect flag set to true
                    // that matches getIsSingleSelect.
                    waterfallViewDataObjects.add(new WaterfallViewDataObject(UserSelectViewHolder.class, object, ListUtils.createMap("singleSelect", true)));
                }
            };
        }
    }
}
