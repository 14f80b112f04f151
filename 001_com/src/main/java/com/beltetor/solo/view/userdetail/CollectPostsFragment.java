/*
 * Shows the signed-in user's collected posts in a paged PostsFragment list, with a long-press menu
 * to remove a post from the collection. Refresh resets the page to 1, and load-more increments it
 * before requesting. The list callback hands the query, posts and end flag to the inner fragment,
 * and on failure rolls the page back so a retry asks for the same page. The delete entry finds the
 * post at the pressed position and asks PostManager to drop it from the collection, removing the
 * row only after the server confirms. A page-path analytics event is sent when the fragment
 * becomes visible after its view was created.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PostsStreamResponse;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.selfwidget.recyclerview.RecyclerContextMenuInfo;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.PostsFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

import java.util.ArrayList;

public class CollectPostsFragment extends SingleFragmentWithRefreshFrg {
    /**
     * Menu item ids. Only the delete id triggers work in onContextItemSelected; the other entry
     * just closes the menu.
     */
    private final int KEY_ITEM_DELETE = 0;
    private final int KEY_ITEM_CANCLE = 1;

    private PostManager postManager;
    private OkHttpRequestCallBack<Void> cancelCollectCallback;
    private BaseQuery baseQuery;
    private OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>> callBack;

    private boolean isCreate;

    public static CollectPostsFragment create() {
        return new CollectPostsFragment();
    }

    @Override
    public WaterfallListFragment createFragment() {
        PostsFragment postsFragment = new PostsFragment();
        postsFragment.setShowDeleteInfo(true);
        postsFragment.setShowCollect(true);
        return postsFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isCreate) {
            AnalyzeUtil.sendPagePath("【我的收藏】帖子", getActivity(), true);
        }
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                baseQuery.pageIndex = 1;
                postManager.getCollectPostsNew(getActivity(), baseQuery, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Incremented before the request, so pageIndex always names the page in flight.
                // Going from page 2, this asks for page 3.
                baseQuery.pageIndex++;
                postManager.getCollectPostsNew(getActivity(), baseQuery, callBack);
            }
        };
    }

    @Override
    protected void initQuery() {
        baseQuery = new BaseQuery();
        baseQuery.userId = AccountManager.getInstance().getUserId();
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataProvider != null) {
            dataProvider.initDataProvider(false);
        }
        isCreate = true;
    }

    @Override
    public void initCallBack() {
        postManager = PostManager.getInstance();

        cancelCollectCallback = new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void data) {
                fragment.initData();
            }
        };
        cancelCollectCallback.setDisableErrorInfo(true).setDisableSystemErrorInfo(true);

        callBack = new OkHttpRequestCallBack<PaginationResult<ArrayList<PostsStreamResponse>>>(getActivity()) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<PostsStreamResponse>> data) {
                boolean isEnd = !data.getPagination().hasMorePages();
                // A page index of 1 means a refresh, so the inner list clears before adding these
                // posts.
                fragment.receiveData(baseQuery, data.getPageData(), baseQuery.pageIndex == 1, isEnd);
                // Registered after each successful load, so the long-press menu is available once
                // rows exist.
                registerForContextMenu(fragment.getRecyclerView());
            }

            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
                // Undoes the load-more increment, for example from 3 back to 2. The guard keeps a
                // failed refresh at page 1.
                if (baseQuery.pageIndex > 1) {
                    baseQuery.pageIndex--;
                }
                fragment.showErrorFooter();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                // Keeps the parent's business-failure handling. The system-failure path above
                // skips it.
                super.onBizFailure(tuoResult);
                if (baseQuery.pageIndex > 1) {
                    baseQuery.pageIndex--;
                }
                fragment.showErrorFooter();
            }
        };

        callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                loadFinish();
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Clears whatever the parent added, so the menu shows only the two entries below.
        menu.clear();
        menu.add(0, KEY_ITEM_DELETE, 0, "删除");
        menu.add(0, KEY_ITEM_CANCLE, 1, "取消");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The pressed row's position comes from the menu info's data, which must be a
        // RecyclerContextMenuInfo holding an Integer.
        int position = (Integer) ((RecyclerContextMenuInfo) item.getMenuInfo()).data;
        if (item.getItemId() == KEY_ITEM_DELETE) {
            deletePost(position);
        }
        // Returns the parent's result for both entries.
        return super.onContextItemSelected(item);
    }

    private void deletePost(final int position) {
        final WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        // Without an adapter there is nothing to look up, so nothing is sent.
        if (adapter == null) {
            return;
        }
        WaterfallViewDataObject data = adapter.getData(position);
        // The cast requires the row at this position to hold a PostsStreamResponse.
        PostsStreamResponse postsStreamResponse = (PostsStreamResponse) data.getData();
        Integer postId = postsStreamResponse.getPostsId();
        // A post with no id sends no request and shows no message.
        if (postId != null) {
            postManager.cancelCollectPost(getActivity(), new OkHttpRequestCallBack<Void>(getActivity()) {
                @Override
                public void onBizSuccess(Void data) {
                    // The row is removed only after the server confirms the collection was
                    // cancelled.
                    adapter.removeData(position);
                    adapter.notifyItemRemoved(position);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    // On a business failure the row stays, and a short "delete failed" toast is
                    // shown.
                    ToastUtil.showNormalToast(CollectPostsFragment.this.getActivity(), "删除失败");
                }
            }, postId.intValue());
        }
    }
}
