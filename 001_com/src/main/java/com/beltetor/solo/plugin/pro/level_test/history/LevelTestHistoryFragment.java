/*
 * Fetches the current user's test history with a single non-paged GET request. Each result becomes
 * a history row, and a 10 dp split line goes between rows. The first onResume is skipped and every
 * later one refetches, so the list refreshes whenever the user comes back to this screen.
 */
package com.beltetor.solo.plugin.pro.level_test.history;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.plugin.pro.level_test.dto.VipUserGradingResultInfoMiniResponse;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LevelTestHistoryFragment extends SimpleFragment {

    /**
     * True only until the first onResume, so the initial resume does not start a second load.
     */
    private boolean isFirstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            initData();
        }
    }

    @Override
    protected void beforeNetworkCallBack(TuoResult responseResult) {
        super.beforeNetworkCallBack(responseResult);
        if (getActivity() != null) {
            // Uses the same color as the split lines behind the list. The activity check avoids
            // resolving the color after the fragment has been detached.
            getInnerFragment().getRecyclerView().setBackgroundColor(DisplayUtil.getColor(getActivity(), R.color.color_6));
        }
    }

    @Override
    protected INetwork getFirstPageNetwork() {
        return new INetwork() {
            @Override
            public String getHttpMethod() {
                return "GET";
            }

            @Override
            public String getUrl() {
                // Locale.US keeps %d as ASCII digits in the path, whatever the device locale is.
                return String.format(Locale.US, "/api/v1.0/users/%d/vip/grading/category/level/list", AccountManager.getInstance().getUserId());
            }

            @Override
            public Object getRequestBody() {
                return null;
            }

            @Override
            public OkHttpRequestCallBack getCallBack() {
                return new OkHttpRequestCallBack<List<VipUserGradingResultInfoMiniResponse>>() {
                    @Override
                    public void onBizSuccess(List<VipUserGradingResultInfoMiniResponse> responseData) {
                        // The whole list arrives in one response, because pagination is off and no
                        // more-page request exists.
                        getInnerFragment().receiveData(responseData, true, true);
                    }
                };
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<TuoResult<List<VipUserGradingResultInfoMiniResponse>>>() {
                };
            }

            @Override
            public boolean pagenation() {
                return false;
            }
        };
    }

    @Override
    protected INetwork getMorePageNetwork() {
        // null means this list has no further pages to request.
        return null;
    }

    @Override
    protected void assembly(Object object, ArrayList<WaterfallViewDataObject> list, boolean isLast, boolean isFirst, String scrollMode) {
        if (object instanceof VipUserGradingResultInfoMiniResponse) {
            VipUserGradingResultInfoMiniResponse mItemData = (VipUserGradingResultInfoMiniResponse) object;
            WaterfallViewDataObject dataObject = new WaterfallViewDataObject(LevelTestHistoryVH.class, new LevelTestHistoryVHImpl(mItemData));
            list.add(dataObject);

            // A split line follows every item unless isLast is set, so three results give item,
            // line, item, line, item.
            if (!isLast) {
                list.add(new WaterfallViewDataObject(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtil.dp2px(10), R.color.color_6)));
            }

        }
    }
}
