/*
 * Loads the cart from the server and hands it to ShoppingCartInnerFragment, the child list that
 * createFragment returns. The data provider's initDataProvider sends the GET with
 * mGetShoppingCartCallBack and mNetManager, so initCallBack must run before any load. On success
 * the callback stores the total count, refreshes the activity title and feeds the response to the
 * list. An after-callback listener then calls loadFinish.
 */
package com.beltetor.solo.view.shopping_cart.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;
import com.beltetor.solo.view.shopping_cart.bean.response.CourseShoppingCartResponse;
import com.beltetor.solo.view.shopping_cart.count.ShoppingCartCountHelper;
import com.beltetor.solo.view.shopping_cart.net.ShoppingCartManager;

/**
 * 购物车页面
 */

public class ShoppingCartFragment extends SingleFragmentWithRefreshFrg {

    private ShoppingCartManager mNetManager;
    private OkHttpRequestCallBack<CourseShoppingCartResponse> mGetShoppingCartCallBack;//我的购物车

    public static ShoppingCartFragment create() {
        return new ShoppingCartFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only when a data provider is present.
        if (dataProvider != null) {
            fragment.initData();
        }
    }

    @Override
    protected WaterfallListFragment createFragment() {
        return ShoppingCartInnerFragment.create();
    }

    @Override
    protected void initQuery() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean cleanAllCache) {
                // The provider object itself is passed as the cancel tag for this request.
                mNetManager.getShoppingCart(getActivity(), mGetShoppingCartCallBack, this);
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    public void initCallBack() {
        // This fragment creates its own manager instead of using getInstance, so it does not share
        // the singleton.
        mNetManager = new ShoppingCartManager();

        mGetShoppingCartCallBack = new OkHttpRequestCallBack<CourseShoppingCartResponse>() {
            @Override
            public void onBizSuccess(CourseShoppingCartResponse courseShoppingCartResponse) {
                if (courseShoppingCartResponse != null) {
                    // The server's total becomes the stored count, which setShoppingCartNum then
                    // reads for the title.
                    ShoppingCartCountHelper.setNum(courseShoppingCartResponse.getTotalCount().intValue());
                    //更新标题栏数字
                    ((ShoppingCartActivity) getActivity()).setShoppingCartNum();
                    //更新购物车icon数字
                    try {
                        // The same total is written again directly on the in-memory profile, and a
                        // null link here is caught and printed.
                        AccountManager.getInstance().getUserProfile().getUser().getUserCounter().setCourseShoppingCartCount(courseShoppingCartResponse.getTotalCount().longValue());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null response resets the stored count to zero, but that null is still
                    // passed to the list below.
                    ShoppingCartCountHelper.setNum(0);
                }
                fragment.receiveData(courseShoppingCartResponse, true, true);
            }
        };

        mGetShoppingCartCallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {

            @Override
            public void execute(TuoResult tuoResult) {
                // Runs after the success callback so the refresh container's loading state is
                // ended through loadFinish.
                loadFinish();
            }
        });
    }
}
