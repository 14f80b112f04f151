/*
 * Hosts a paged list of either freeze records or purse log records, chosen by the boolean
 * "isFreeze" intent extra. beforeInitView stores the manager and that flag and sets the title to
 * match. For refresh and load-more, the data provider sends the request the flag selects, passing
 * the container's callback and base query; refresh also resets the page index to 1. The inner
 * fragment turns each received item into one row and picks the view holder by the item's type.
 */
package com.beltetor.solo.view.purse;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.manager.UserInfoManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.FreezeLogListViewHolder;
import com.beltetor.solo.viewholder.PurchaseLogListViewHolder;

import java.util.ArrayList;

public class PurchaseLogListActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    private UserInfoManager manager;
    /**
     * Holds the "isFreeze" extra, which defaults to false: true selects freeze records, false
     * selects purse log records.
     */
    private Boolean hasType = false;

    @Override
    public WaterfallListFragment createFragment() {
        return new innerPurchaseLogListFragment();
    }

    @Override
    public void beforeInitView() {
        manager = UserInfoManager.getInstance();
        hasType = getIntent().getBooleanExtra("isFreeze", false);
        if (hasType){
            setCenterText("冻结明细");
        }else {
            setCenterText("零钱明细");
        }
    }

    @Override
    public BaseQuery getBaseQuery() {
        // A new BaseQuery is returned on every call.
        return new BaseQuery();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Refresh always restarts from page 1 before choosing which list to request.
                baseQuery.pageIndex = 1;
                if (hasType){
                    manager.getFreezeLogList(PurchaseLogListActivity.this, getCallBack(), baseQuery, PurchaseLogListActivity.this);
                }else {
                    manager.getPurchaseLogList(PurchaseLogListActivity.this, getCallBack(), baseQuery, PurchaseLogListActivity.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more keeps the current page index and follows the same flag, so one screen
                // never mixes the two record types.
                if (hasType){
                    manager.getFreezeLogList(PurchaseLogListActivity.this, getCallBack(), baseQuery, PurchaseLogListActivity.this);
                }else {
                    manager.getPurchaseLogList(PurchaseLogListActivity.this, getCallBack(), baseQuery, PurchaseLogListActivity.this);
                }
            }
        };

    }

    @Description(name = "【我的资产】零钱明细")
    public static class innerPurchaseLogListFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    // Any item that is not a PurseLogResponse is cast to UserFreezeLogResponse, so
                    // an item of a third type would throw ClassCastException here.
                    if (input instanceof PurseLogResponse) {
                        outputs.add(new WaterfallViewDataObject(PurchaseLogListViewHolder.class, ((PurseLogResponse) input)));
                    }else {
                        outputs.add(new WaterfallViewDataObject(FreezeLogListViewHolder.class, ((UserFreezeLogResponse) input)));
                    }
                }
            };
        }
    }
}
