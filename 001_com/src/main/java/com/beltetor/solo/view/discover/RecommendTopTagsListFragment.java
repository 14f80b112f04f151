/*
 * Shows a paged, pull-to-refresh list of recommended tags inside a child TopicListFragment.
 * onCreateView builds one shared query, one network callback and a data provider, then starts the
 * first load. A first load or refresh resets the query cursor to 0. Load-more reuses the cursor
 * that earlier successes advanced. After every response the loading-more flag and the refresh
 * spinner are cleared. The swipe container is looked up before initData runs, so the
 * after-callback listener can use it.
 */
package com.beltetor.solo.view.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.view.base.fragment.DataProvider;
import com.beltetor.solo.dto.TagInfo;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TopicManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.TuoFragment;
import com.beltetor.solo.view.base.fragment.BaseListFragment;
import com.beltetor.solo.view.base.fragment.TopicListFragment;

import java.util.ArrayList;

/**
 * 推荐话题列表，顶
 */
public class RecommendTopTagsListFragment extends TuoFragment {

	private BaseQuery baseQuery;
	private TopicListFragment fragment;

	private TopicManager topicManager;

	private SwipeRefreshLayout mPtrFrame;

	private OkHttpRequestCallBack<ArrayList<TagInfo>> callBack;
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.discover_topic_list, container, false);
		baseQuery = new BaseQuery();
		baseQuery.userId = AccountManager.getInstance().getUserId();
		// The child list is declared in this fragment's layout, so it is fetched from the child
		// fragment manager and cast to TopicListFragment.
		fragment = (TopicListFragment) getChildFragmentManager().findFragmentById(R.id.lastestTopicFragmentId);
		fragment.setTopStyle(0);
		fragment.initFooter(null, null, null);
		fragment.changeFooter(BaseListFragment.LOADING_FOOTER);

		fragment.initAdapter();

		topicManager = TopicManager.getInstance();

		callBack = new OkHttpRequestCallBack<ArrayList<TagInfo>>(getActivity()) {
			@Override
			public void onBizSuccess(ArrayList<TagInfo> data) {
				// This must be read before the cursor moves: a response to a cursor-0 request
				// replaces the list rather than appending. For example, the first page comes back
				// with cursor 0, so it is a refresh, and 20 items move the cursor to 20. The next
				// page is then appended.
				boolean isRefresh = baseQuery.cursor == 0;
				if (ListUtils.isNotEmpty(data))
					baseQuery.cursor = baseQuery.cursor + data.size();
				// The list ends when a page is empty or short. With a pageSize of 20, a page of 12
				// items sets the end flag and one of 20 does not.
				fragment.setEnd(ListUtils.isEmpty(data) || data.size() < baseQuery.pageSize);
				fragment.receiveData(data, isRefresh);
			}

			@Override
			public void onBizFailure(TuoResult tuoResult) {
				// Business and system failures both show only the error footer. The list data is
				// left as it was.
				fragment.changeFooter(BaseListFragment.ERROR_FOOTER);
			}

			@Override
			public void onSystemFailure(String requestUrl, String errorMsg) {
				fragment.changeFooter(BaseListFragment.ERROR_FOOTER);
			}
		};
		callBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
			@Override
			public void execute(TuoResult responseResult) {
				fragment.setLoadingMore(false);
				mPtrFrame.setRefreshing(false);
			}
		});
		// Both flags are set once here, before the data provider can issue any request.
		callBack.setDisableErrorInfo(true);
		callBack.setDisableSystemErrorInfo(true);

		fragment.setDataProvider(new DataProvider() {
			@Override
			public void initDataProvider(boolean changeFooter) {
				// Resetting to 0 is what makes the next success count as a refresh in
				// onBizSuccess.
				baseQuery.cursor = 0;
				fragment.changeFooter(BaseListFragment.LOADING_FOOTER);
				topicManager.getRecommendTopTags(getActivity(), baseQuery, callBack);
			}

			@Override
			public void loadMoreDataProvider() {
				// No reset here, so the request continues from the cursor advanced by earlier
				// pages.
				topicManager.getRecommendTopTags(getActivity(), baseQuery, callBack);
			}
		});

		fragment.setAfterItemClickListener(new TopicListFragment.AfterItemClickListener() {
			@Override
			public void onClick(TagInfo item, int position) {
			}
		});

		mPtrFrame = (SwipeRefreshLayout) view.findViewById(R.id.ptr1_container);

		mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-to-refresh goes through the child's initData, which ends in
				// initDataProvider and its cursor reset.
				fragment.initData();
			}
		});


		fragment.initData();
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initAdapter runs again once the host activity exists, after the first call in
		// onCreateView.
		fragment.initAdapter();
	}
}
