/*
 * Shows a paged waterfall of favorited goods for one user, either the signed-in user or someone
 * else. The target user comes from the create(long) argument, or defaults to the signed-in user
 * for the no-arg constructor. initQuery re-reads the argument so the choice survives recreation.
 * The data provider uses isSelf to choose between the own-favorites and other-user-favorites
 * requests. One shared callback clears the list on page 1, advances the page while more pages
 * remain, marks the end otherwise, and shows an error footer on failure. A page-path analytics
 * event is sent only once the view exists and the fragment is visible.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.ItemFragment;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CollectInGoodsFragment extends SingleFragmentWithRefreshFrg {
    private boolean isSelf;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> itemWaterfallResponseCallBack;
    private ItemInfoQuery itemInfoQuery;
    private ItemManager itemManager;
    private ItemFragment itemFragment;
    private long mPageUserId;
    /**
     * Set true in onViewCreated. Until then, visibility changes send no analytics, and
     * onViewCreated sends the event itself if the fragment is already visible.
     */
    private boolean isCreate;
    /**
     * Key under which create(long) stores the user id. initQuery reads it back.
     */
    private static final String ARG_PAGE_USER_ID = "pageUserId";

    public static CollectInGoodsFragment create(long pageUserId) {
        // The id is also put into the arguments, so a fragment rebuilt through the public no-arg
        // constructor still gets it in initQuery.
        CollectInGoodsFragment fragment = new CollectInGoodsFragment(pageUserId);
        Bundle args = new Bundle();
        args.putLong(ARG_PAGE_USER_ID, pageUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public static CollectInGoodsFragment create() {
        return new CollectInGoodsFragment();
    }

    /**
     * Public no-arg constructor, needed when the platform recreates the fragment; it shows the
     * signed-in user's own favorites unless a page user id was stored in the arguments.
     */
    public CollectInGoodsFragment() {
        this.isSelf = true;
        mPageUserId = AccountManager.getInstance().getUserId();
    }

    private CollectInGoodsFragment(long pageUserId) {
        mPageUserId = pageUserId;
        // Viewing user 42 while signed in as 42 makes isSelf true, which uses the own-favorites
        // request.
        this.isSelf = pageUserId == AccountManager.getInstance().getUserId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isCreate) {
            AnalyzeUtil.sendPagePath("【我的收藏】商品", getActivity(), true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against getDataProvider not having assigned the field yet. In that case no first
        // load starts here.
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        isCreate = true;
        if (getUserVisibleHint()) {
            AnalyzeUtil.sendPagePath("【我的收藏】商品", getActivity(), true);
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        itemFragment = new ItemFragment();
        return itemFragment;
    }

    @Override
    protected DataProvider getDataProvider() {
        dataProvider = new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Page 1 makes the callback clear the list before adding the results.
                itemInfoQuery.pageIndex = 1;
                if (isSelf) {
                    itemManager.getFavoriteItemList(getActivity(), itemInfoQuery, itemWaterfallResponseCallBack, this);
                } else {
                    itemManager.getOtherFavoriteItemList(getActivity(), itemInfoQuery, itemWaterfallResponseCallBack, this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Shows the loading footer before the request. A failure replaces it with the
                // error footer.
                itemFragment.changeFooter(LoadingMoreFooterViewHolder.class);
                if (isSelf) {
                    itemManager.getFavoriteItemList(getActivity(), itemInfoQuery, itemWaterfallResponseCallBack, this);
                } else {
                    itemManager.getOtherFavoriteItemList(getActivity(), itemInfoQuery, itemWaterfallResponseCallBack, this);
                }
            }
        };
        return dataProvider;
    }

    @Override
    protected void initQuery() {
        Bundle args = getArguments();
        // Arguments override the constructor values. For a fragment made by create(7) and later
        // rebuilt, the no-arg constructor first sets the signed-in id, then this restores 7 and
        // recomputes isSelf.
        if (args != null && args.containsKey(ARG_PAGE_USER_ID)) {
            mPageUserId = args.getLong(ARG_PAGE_USER_ID);
            this.isSelf = mPageUserId == AccountManager.getInstance().getUserId();
        }
        itemInfoQuery = new ItemInfoQuery();
        // The same user id is sent with both the own and the other-user request.
        itemInfoQuery.userId = mPageUserId;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void initCallBack() {
        itemManager = ItemManager.getInstance();

        itemWaterfallResponseCallBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>>(getActivity()) {
            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // A business failure keeps the parent's handling and then shows the error footer.
                // A system failure below shows only the footer. Neither failure changes pageIndex,
                // so a retry asks for the same page again.
                super.onBizFailure(tuoResult);
                itemFragment.showErrorFooter();
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                itemFragment.showErrorFooter();
            }

            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemWaterfallResponse>> data) {
                boolean isNeedClear;
                // Read before the increment below, so the clear flag reflects the page that was
                // requested.
                if (itemInfoQuery.pageIndex == 1)
                    isNeedClear = true;
                else
                    isNeedClear = false;
                // When page 1 has more pages, the index becomes 2 and the end flag is false. On
                // the last page the index stays and the end flag is true.
                if (data.getPagination().hasMorePages()) {
                    itemInfoQuery.pageIndex++;
                }
                itemFragment.receiveData(data.getPageData(), isNeedClear, data.getPagination().hasMorePages() ? false : true);
            }
        };

        itemWaterfallResponseCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                // Runs after the callback handling and ends the container's loading state.
                loadFinish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the shared OkHttpUtils instance to cancel work keyed by this fragment once its view
        // is gone.
        OkHttpUtils.getInstance().cancel(this);
    }

}
