/*
 * Shows the current user's shipping addresses in a ShippingAddressInfoFragment that is set to
 * selection mode. Pages load through ShippingAddressMananger with a query kept in a field. A
 * refresh resets it to page 1, while load more sends it as it stands. The "manage" action opens
 * the manage screen with request code 115, and that result is only passed on to the superclass.
 */
package com.beltetor.solo.view.address;

import android.content.Intent;
import android.view.View;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.ShippingAddressInfoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class ShippingAddressSelectActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserShippingAddressInfoResponse> {

    private BaseQuery baseQuery;
    private ShippingAddressMananger shippingAddressMananger;
    private ShippingAddressInfoFragment shippingAddressInfoFragment;

    @Override
    public WaterfallListFragment createFragment() {
        shippingAddressInfoFragment = new ShippingAddressInfoFragment();
        // Puts the shared list fragment into selection mode, which is the only setup that differs
        // from the manage screen.
        shippingAddressInfoFragment.setSelect(true);
        shippingAddressInfoFragment.setShowAllLoadedFooter(false);
        return shippingAddressInfoFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh starts again from the first page.
                baseQuery.pageIndex = 1;
                shippingAddressMananger.getShippingAddressList(ShippingAddressSelectActivity.this, baseQuery, getCallBack(), ShippingAddressSelectActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends the query unchanged, with whatever pageIndex it currently holds.
                shippingAddressMananger.getShippingAddressList(ShippingAddressSelectActivity.this, baseQuery, getCallBack(), ShippingAddressSelectActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // A fresh query for the current user; the data provider methods change this same instance.
        baseQuery = new BaseQuery();
        baseQuery.userId = AccountManager.getInstance().getUserId();
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        shippingAddressMananger = ShippingAddressMananger.getInstance();
        findViewById(R.id.view_container).setBackgroundResource(R.color.d1);
        setCenterText("选择收货地址");
        setRightText("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentUtils.redirectToShippingAddressManage(ShippingAddressSelectActivity.this);
                // Request code 115 is not handled here; onActivityResult only calls super.
                startActivityForResult(intent, 115);
            }
        });
        setLeftImage(R.drawable.publish_return, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the superclass sees results, including the one from the manage screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils work for this activity once the screen is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }
}
