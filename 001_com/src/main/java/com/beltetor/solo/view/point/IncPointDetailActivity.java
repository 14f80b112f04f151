/*
 * Shows a paged list of point records in an `IncPointChildFragment`. The fragment's data provider
 * asks `WaterfallManager` for a page, using a shared `BaseQuery` whose `pageIndex` tracks the next
 * page. A single callback hands each page back to the fragment and advances the page index.
 * `initData` must build the callback before `initView` triggers the first load.
 */
package com.beltetor.solo.view.point;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.IncPointMissionItem;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.fragment.waterfall.LoadingMoreFooterViewHolder;

import java.util.ArrayList;

public class IncPointDetailActivity extends CommonActionBar {

	/**
	 * Holds this activity for the anonymous provider and callback, and it must be set before
	 * `initData` builds the callback.
	 */
	private IncPointDetailActivity incPointDetail;
	private IncPointChildFragment incPoinFragment;//积分明细碎片
	/**
	 * Shared by the data provider and the callback: the provider sends it, and the callback reads
	 * and advances `pageIndex`.
	 */
	private BaseQuery data;//请求的参数
	private OkHttpRequestCallBack<PaginationResult<ArrayList<IncPointMissionItem>>> okCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.single_fragment_activity);
		this.setCenterText("积分明细");
		this.setLeftImage(R.drawable.publish_return,
				null);
		incPointDetail = this;
		data = new BaseQuery();
		initData();
		initView();

	}

	private void initView() {
		incPoinFragment = new IncPointChildFragment();
		incPoinFragment.setDataProvider(new DataProvider(){
			@Override
			public void initDataProvider(boolean manuallyTrigger) {
				// Resets to the first page so the callback sees `pageIndex == 1` and treats the
				// response as a refresh.
				data.pageIndex=1;
				WaterfallManager.getInstance().getIncPointMissions(incPointDetail, okCallback, data);
			}
			@Override
			public void loadMoreDataProvider(){
				// Shows the loading footer while the next page is fetched with the already
				// advanced `pageIndex`.
				incPoinFragment.changeFooter(LoadingMoreFooterViewHolder.class);
				WaterfallManager.getInstance().getIncPointMissions(incPointDetail, okCallback, data);
			}
		});
		FragmentManager fragmentManager = getSupportFragmentManager(); //获取Fragment管理器
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); //获取Fragment事务
		fragmentTransaction.add(R.id.fragment_container_id, incPoinFragment); //添加Fragment
		fragmentTransaction.commit(); //提交Fragment事务
		// Starts the first load right away; this relies on `okCallback` already being set by
		// `initData`.
		incPoinFragment.initData();
	}

	private void initData() {
		okCallback = new OkHttpRequestCallBack<PaginationResult<ArrayList<IncPointMissionItem>>>(incPointDetail){
			@Override
			public void onBizSuccess(PaginationResult<ArrayList<IncPointMissionItem>> data) {
				ArrayList<IncPointMissionItem> missionItems = data.getPageData();
				boolean loadMore = data.getPagination().hasMorePages();
				// Example: page 1 comes back with more pages. Then refresh is true, `pageIndex`
				// becomes 2, and the fragment gets `(items, true, false)`. On the last page
				// `pageIndex` stays put and the third argument is true.
				boolean refresh = IncPointDetailActivity.this.data.pageIndex == 1;
				if(loadMore) IncPointDetailActivity.this.data.pageIndex++;
				incPoinFragment.receiveData(missionItems, refresh, !loadMore);
			}
		};
		okCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
			@Override
			public void execute(TuoResult responseResult) {
				// Clears the fragment's loading-more state once the request callback has run.
				incPoinFragment.setLoadingMore(false);
			}
		});
	}
}
