/*
 * Screen listing the messages the user has taken part in, as a paged waterfall list.
 * beforeInitView creates the query and the manager that the data provider uses, so it must run
 * before any load. A refresh resets the page index to 1, while load-more reuses the same query.
 * The inner fragment turns each response into one row, and the row's view holder depends on the
 * participant count.
 */
package com.beltetor.solo.view.message;

import com.beltetor.library.analyze.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ParticipateMessageResponse;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.message.MessageJoinedSinglePersonViewHolder;
import com.beltetor.solo.viewholder.message.MessageJoinedViewHolder;

import java.util.ArrayList;

@Description(name = "我参与的")
public class MessageJoinedActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private MessageManager messageManager;
    private BaseQuery baseQuery;

    /**
     * The nested class is static, so it holds no reference to the activity; its only job is to
     * choose a row type for each response.
     */
    public static class MessageJoinedInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object obj, ArrayList<WaterfallViewDataObject> dataList, boolean isLast, boolean isFirst) {
                    ParticipateMessageResponse response = (ParticipateMessageResponse) obj;
                    //只有一个参与人时使用单人样式
                    if (response.getTotalUserCount() == 1L) {
                        dataList.add(new WaterfallViewDataObject(MessageJoinedSinglePersonViewHolder.class, obj));
                    } else {
                        dataList.add(new WaterfallViewDataObject(MessageJoinedViewHolder.class, obj));
                    }
                }
            };
        }
    }

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment waterfallListFragment = new MessageJoinedInnerFragment();
        // The footer that says everything is loaded is turned off for this list.
        waterfallListFragment.setShowAllLoadedFooter(false);
        return waterfallListFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean refreshManually) {
                // Only a refresh resets pageIndex. Load-more passes the same query object and does
                // not change pageIndex here.
                baseQuery.pageIndex = 1;
                messageManager.queryMessages(MessageJoinedActivity.this, baseQuery, getCallBack(), MessageJoinedActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                messageManager.queryMessages(MessageJoinedActivity.this, baseQuery, getCallBack(), MessageJoinedActivity.this);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

    @Override
    public void beforeInitView() {
        baseQuery = new BaseQuery();
        setCenterText("我参与的");
        AnalyticsManager.trackPage("消息_我参与的");
        messageManager = MessageManager.getInstance();
    }
}
