/*
 * Recommended-goods screen built on GoodsDisplayActivity. It sets the page title, wires the back
 * button, and loads results 18 per page. The provider resets the query to page 1 before it
 * requests, while loading more requests the page already stored in the query. The success callback
 * advances pageIndex, keeps shareDataList in step with the fragment, and decides whether the list
 * has ended. initCallback must run before the first request, because doRequest sends
 * callBackItems.
 */
package com.beltetor.solo.view.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.ItemWaterfallResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.SearchManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import java.util.ArrayList;

@Description(name = "【商品】推荐单品页")
public class GoodsRecommendActivity extends GoodsDisplayActivity {

    private ImageView leftImage;
    private TextView centerText;
    /**
     * Page title; a subclass can replace it through setTAG before initView reads it.
     */
    private String TAG = "推荐单品";
    private boolean isFromNotificationOpen;

    protected OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>> callBackItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认展示模式
        changeDisplayModel(3);
        initCallback();
        getProvider().initDataProvider(false);
    }

    @Override
    public DataProvider getProvider() {
        // Each call returns a new provider that keeps no state of its own and works on the shared
        // query.
        return new DataProvider() {
            @Override
            public void initDataProvider(boolean manuallyTrigger) {
                showProgress();
                query.pageIndex = 1;
                query.pageSize = 18;
                doRequest();
            }

            @Override
            public void loadMoreDataProvider() {
                doRequest();
            }
        };
    }

    protected void doRequest() {
        SearchManager.getInstance().recommendItems(this, query, callBackItems);
    }

    protected void initCallback() {
        callBackItems = new OkHttpRequestCallBack<PaginationResult<ArrayList<ItemWaterfallResponse>>>(this) {
            @Override
            public void onBizSuccess(PaginationResult<ArrayList<ItemWaterfallResponse>> data) {
                orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                searchCount(data.getPagination().getTotalCount());
                // Read before pageIndex is incremented, so only the response to page 1 clears
                // earlier results.
                boolean clear = query.pageIndex == 1;
                //判断分页
                int resultSize = ListUtils.isEmpty(data.getPageData()) ? 0 : data.getPageData().size();
                query.pageIndex = query.pageIndex + 1;
                // A page shorter than pageSize marks the end. For example, 18 results on page 1
                // move pageIndex to 2 and loading continues, while 5 results on page 2 set isEnd.
                // A full last page needs one more request, which comes back empty, to end the
                // list.
                boolean isEnd = resultSize < query.pageSize;
                orderAndChangeLayoutBar.setVisibility(View.VISIBLE);
                //如果是第一页则清空数据
                if (clear) {
                    shareDataList.clear();
                }
                //如果还有数据则添加到最新请求的数据中
                if (resultSize > 0) {
                    shareDataList.addAll(data.getPageData());
                }
                // The fragment gets only the new page, while shareDataList keeps every page for
                // replay when the layout changes.
                frg_searchResult.receiveData(data.getPageData(), clear, isEnd);

            }
        };
        // Runs after the callback, clearing the fragment's loading-more flag and hiding the
        // progress that initDataProvider shows.
        callBackItems.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                frg_searchResult.setLoadingMore(false);
                hideProgress();
            }
        });

    }

    @Override
    protected void initView() {
        // Called first because it finds action_bar_container, which is used below.
        super.initView();

        action_bar_container.setVisibility(View.VISIBLE);
        leftImage = (ImageView) findViewById(R.id.iv_left_image);
        leftImage.setImageResource(R.drawable.publish_return);
        centerText = (TextView) findViewById(R.id.tv_center_text);
        // Uses TAG as it stands at this point, including any value set earlier through setTAG.
        setCenterText(TAG);

        leftImage.setOnClickListener(this);
    }

    protected void setCenterText(String strCenter) {
        centerText.setText(strCenter);
    }

    @Override
    public void onClick(View view) {
        if (view == leftImage) {
            onBackPressed();
        }
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }
}
