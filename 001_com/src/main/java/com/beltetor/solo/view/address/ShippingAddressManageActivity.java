/*
 * Lists the current user's shipping addresses for managing, loading pages through
 * ShippingAddressMananger into a ShippingAddressInfoFragment. It keeps a flag for whether the user
 * has any address, taken from the list's total count and updated by later add and delete results.
 * The flag is passed along when the add screen opens. Results coming back from the add or edit
 * screens are posted as EditShippingAddressEvent on the default EventBus.
 */
package com.beltetor.solo.view.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.event.EditShippingAddressEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.ShippingAddressMananger;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.ShippingAddressInfoFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ShippingAddressManageActivity extends SingleFragmentWithRefreshAndActionbarActivity<UserShippingAddressInfoResponse> {

    private BaseQuery baseQuery;
    /**
     * Three states: null while a refresh has not yet returned data, then true or false. It is
     * handed to the add screen as is.
     */
    private Boolean hasAddedAddress;
    private ShippingAddressMananger shippingAddressMananger;
    private ShippingAddressInfoFragment shippingAddressInfoFragment;

    @Override
    public WaterfallListFragment createFragment() {
        // Kept in a field so onActivityResult can read the adapter's size.
        shippingAddressInfoFragment = new ShippingAddressInfoFragment();
        shippingAddressInfoFragment.setShowAllLoadedFooter(false);
        return shippingAddressInfoFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // A refresh restarts at page 1 and clears the flag until the new total count
                // arrives.
                baseQuery.pageIndex = 1;
                hasAddedAddress = null;
                shippingAddressMananger.getShippingAddressList(ShippingAddressManageActivity.this, baseQuery, getCallBack(), ShippingAddressManageActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load more reuses baseQuery with whatever pageIndex it holds at that moment.
                shippingAddressMananger.getShippingAddressList(ShippingAddressManageActivity.this, baseQuery, getCallBack(), ShippingAddressManageActivity.this);
            }
        };
    }

    @Override
    public void afterOnBizSuccess(PaginationResult<ArrayList<UserShippingAddressInfoResponse>> data) {
        // True only when pagination reports a total count above zero; null data or null pagination
        // gives false.
        hasAddedAddress = (data != null && data.getPagination() != null && data.getPagination().getTotalCount() > 0);
    }

    @Override
    public BaseQuery getBaseQuery() {
        // A fresh query for the current user; the data provider methods change this same instance.
        baseQuery = new BaseQuery();
        baseQuery.userId = AccountManager.getInstance().getUserId();
        return baseQuery;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shipping_address_list_aty;
    }

    @Override
    public void beforeInitView() {
        shippingAddressMananger = ShippingAddressMananger.getInstance();
        findViewById(R.id.view_container).setBackgroundResource(R.color.d1);
        findViewById(R.id.btn_shipping_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 113 marks results from the add screen.
                startActivityForResult(IntentUtils.redirectToAddShippingAddress(ShippingAddressManageActivity.this, hasAddedAddress), 113);
            }
        });
        setCenterText("管理收货地址");
        setLeftImage(R.drawable.publish_return, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Both request codes read the address from the same "addressInfo" extra.
            UserShippingAddressInfoResponse addressResp = (UserShippingAddressInfoResponse) data.getExtras().getSerializable("addressInfo");
            if (requestCode == 113) {
                // Operate 1 stands for a new address, so after any successful add at least one
                // address exists.
                EventBus.getDefault().post(new EditShippingAddressEvent(1, addressResp));
                hasAddedAddress = true;
            } else if (requestCode == 114) {
                int operate = data.getIntExtra("operate", 0);
                // This runs before the event is posted, so a size of 1 means the deleted address
                // was the last one in the adapter.
                if (operate == 3) {
                    if (shippingAddressInfoFragment.getAdapter().getRealDataSize() == 1) {
                        hasAddedAddress = false;
                    }
                }
                // The returned operate is forwarded as is, or 0 when the extra is missing.
                EventBus.getDefault().post(new EditShippingAddressEvent(operate, addressResp));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils work for this activity, the same object that is passed to every list
        // request.
        OkHttpUtils.getInstance().cancel(this);
    }
}
