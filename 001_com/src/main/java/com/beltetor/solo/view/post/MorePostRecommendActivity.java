/*
 * Shows a list of post recommendations that the caller hands over in the intent, without querying
 * a server. beforeInitView reads the list from the RECOMMEND_LIST extra, createFragment builds the
 * waterfall fragment and turns off the refresh layout, and the data provider passes the stored
 * list to that fragment in one step. The fragment's assembly worker then turns each recommendation
 * into one list row.
 */
package com.beltetor.solo.view.post;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorkerWithServerIndex;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.MorePostRecommendItemVH;

import java.util.ArrayList;

@Description(name = "【交流】帖子相关推荐页")
public class MorePostRecommendActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    /**
     * Intent extra key under which the caller puts the serialized recommendation list.
     */
    public static String RECOMMEND_LIST = "recommendList";

    private ArrayList<CommonRecommendResponse> dataList;
    private MorePostRecommendInnerFragment morePostRecommendInnerFragment;

    @Override
    public WaterfallListFragment createFragment() {
        morePostRecommendInnerFragment = new MorePostRecommendInnerFragment();
        // Refresh is switched off because the rows come only from the intent and there is nothing
        // to reload.
        getPtrClassicFrameLayout().setEnabled(false);
        return morePostRecommendInnerFragment;
    }

    @Override
    public DataProvider getDataProvider() {
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean isRootPage) {
                // 直接使用传入的推荐列表
                morePostRecommendInnerFragment.receiveData(dataList, true, true);
            }

            // No further pages are requested, so the list holds only what the intent carried.
            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return null;
    }

    @Override
    public void beforeInitView() {
        setCenterText("相关推荐");
        // The extra must hold an ArrayList, otherwise this cast throws ClassCastException.
        dataList = (ArrayList<CommonRecommendResponse>) getIntent().getSerializableExtra(RECOMMEND_LIST);
        setDisablePullToRefreshAfterLoadSuccess(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static class MorePostRecommendInnerFragment extends WaterfallListFragment {
        //数据拼装
        @Override
        public DataAssemblyWorkerWithServerIndex setDataAssemblyWorker() {
            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object target, ArrayList<WaterfallViewDataObject> allViewData, boolean appendToEnd, boolean forceChange) {
                    // Every element of dataList must be a CommonRecommendResponse for this cast to
                    // succeed; each becomes one row for MorePostRecommendItemVH.
                    CommonRecommendResponse commonRecommendResponse = (CommonRecommendResponse) target;
                    allViewData.add(new WaterfallViewDataObject(MorePostRecommendItemVH.class, commonRecommendResponse));
                }
            };
        }
    }
}
