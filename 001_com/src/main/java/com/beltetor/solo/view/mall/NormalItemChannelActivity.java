package com.beltetor.solo.view.mall;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.query.ItemInfoQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.ItemInfoViewHolder;

import java.util.ArrayList;

/**
 * 普通商品频道：按 channelId 分批加载频道里的商品（限时特卖频道由 ItemSaleChannelActivity 显示）
 */
public class NormalItemChannelActivity extends SingleFragmentWithRefreshAndActionbarActivity<ItemWaterfallResponse> {
    private long channelId;
    private ItemInfoQuery query;

    @Override
    public void beforeInitView() {
        channelId = getIntent().getLongExtra("channelId", 0L);
        String title = getIntent().getStringExtra("actionBarTitle");
        setCenterText(title != null ? title : "商品");
        query = new ItemInfoQuery();
        if (getIntent().hasExtra("channelType")) {
            query.setChannelType(getIntent().getIntExtra("channelType", 0));
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new NormalItemChannelInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // 游标为 0 的结果替换列表
                query.cursor = 0;
                query.setClientTime(System.currentTimeMillis());
                WaterfallManager.getInstance().getItemList(NormalItemChannelActivity.this, query, channelId, getSimpleCallBack(), NormalItemChannelActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                WaterfallManager.getInstance().getItemList(NormalItemChannelActivity.this, query, channelId, getSimpleCallBack(), NormalItemChannelActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return query;
    }

    public static class NormalItemChannelInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallViewDataObject> outputList, boolean isTail, boolean isHead) {
                    outputList.add(new WaterfallViewDataObject(ItemInfoViewHolder.class, data));
                }
            };
        }
    }
}
