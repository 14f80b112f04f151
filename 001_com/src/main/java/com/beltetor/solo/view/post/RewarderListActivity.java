/*
 * Shows the users who tipped a post, on top of the shared refresh-and-actionbar single-fragment
 * activity. beforeInitView reads the bizId and rewardType extras into a RewarderListQuery and
 * copies paging defaults into it. The DataProvider fetches through PurseManager with that query
 * and the inherited callBack. A refresh resets pageIndex to 1, while load-more sends the query
 * with pageIndex unchanged. Network work registered under this activity is cancelled in onDestroy,
 * and the inner fragment turns each result into a rewarder row followed by a split line.
 */
package com.beltetor.solo.view.post;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.PostRewarderListVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【交流】帖子详情-打赏用户列表")
public class RewarderListActivity extends SingleFragmentWithRefreshAndActionbarActivity<RewardInfoResponse> {

    private RewarderListQuery listQuery;

    private PurseManager manager;

    @Override
    public BaseQuery getBaseQuery() {
        return listQuery;
    }

    @Override
    public void beforeInitView() {
        setCenterText("打赏过的用户");
        setLeftImage(R.drawable.publish_return, null);

        // baseQuery is assigned only to take its default pageIndex and pageSize; getBaseQuery
        // returns listQuery instead.
        baseQuery = new BaseQuery();
        listQuery = new RewarderListQuery();
        manager = PurseManager.getInstance();

        // getExtras() must not be null, and the values must be a Long and an Integer or these
        // casts throw.
        listQuery.bizId = (Long) getIntent().getExtras().get("bizId");
        listQuery.type = (Integer) getIntent().getExtras().get("rewardType");

        listQuery.pageIndex = baseQuery.pageIndex;
        listQuery.pageSize = baseQuery.pageSize;
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new PostRewardInnerFragment();
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                // Resetting to page 1 makes a refresh reload from the first page;
                // loadMoreDataProvider leaves pageIndex as it is.
                listQuery.pageIndex = 1;
                manager.getRewarderList(RewarderListActivity.this, listQuery, callBack, RewarderListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                manager.getRewarderList(RewarderListActivity.this, listQuery, callBack, RewarderListActivity.this);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and cancels network work registered under this activity.
        OkHttpUtils.getInstance().cancel(this);
    }

    public static class PostRewardInnerFragment extends WaterfallListFragment {

        /**
         * One config object is shared by every split-line row in the list.
         */
        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {

            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst) {
                    outputs.add(new WaterfallViewDataObject(PostRewarderListVH.class, input));
                    if (!isLast) {
                        outputs.add(new WaterfallViewDataObject(SplitLineViewHolder.class, config));
                    }
                }
            };
        }
    }
}
