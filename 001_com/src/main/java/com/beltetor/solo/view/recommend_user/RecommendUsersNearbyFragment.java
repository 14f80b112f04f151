/*
 * Lists users near the device. onViewCreated asks LocationUtil for one high-accuracy fix. A 0,0
 * position shows an error footer; any other position loads the first page from a search URL built
 * from the coordinates, the logged-in user id and the current sex/post filter. Filter state lives
 * in mFilterSex, mFilterPost and mToastMsg, which getFilterParams sets from a FILTER_TYPE value.
 * That value is either the saved one, read in initData, or one the hosting activity passes to
 * filter(). After each response the pending toast is shown once and the empty footer is reset.
 */
package com.beltetor.solo.view.recommend_user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.CityMapResponse;
import com.beltetor.solo.dto.UserOutlineWithLocationResponse;
import com.beltetor.solo.utils.LocationUtil;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.view.base.AccountManager;
import com.beltetor.solo.view.base.fragment.simple.SimpleFragment;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallViewDataObject;
import com.beltetor.solo.view.recommend_user.custom_view.RecommendUsersNearbyEmptyView;
import com.beltetor.solo.view.recommend_user.custom_view.RecommendUsersNearbyErrorView;
import com.beltetor.solo.view.recommend_user.viewholder.RecommendUserNearbyUserInfoVH;
import com.beltetor.solo.viewholder.PostsSnapshotViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecommendUsersNearbyFragment extends SimpleFragment {
	/**
	 * DEFAULT_FILTER marks a parameter left out of the URL; the TYPE_ values are what the server
	 * receives: sex=0 for female, sex=1 for male, hasPost=1.
	 */
	private static final int DEFAULT_FILTER = -1;
	private static final int TYPE_FEMALE = 0;
	private static final int TYPE_MALE = 1;
	private static final int TYPE_HAS_POST = 1;

	/**
	 * These boxed coordinates stay null until the location callback fills them.
	 */
	private Double mLatitude;
	private Double mLongitude;

	/**
	 * Public filter choices, stored through PrefUtils and sent in by the activity's context menu.
	 */
	public static final int FILTER_TYPE_ALL = 0;
	public static final int FILTER_TYPE_MALE = 1;
	public static final int FILTER_TYPE_FEMALE = 2;
	public static final int FILTER_TYPE_HAS_POST = 3;

	public static final String KEY_FILTER_TYPE = "key_filter_type";

	private int mFilterSex = DEFAULT_FILTER;
	/**
	 * Until getFilterParams runs, requests would carry hasPost=1 and no sex parameter.
	 */
	private int mFilterPost = TYPE_HAS_POST;
	/**
	 * Message queued for the next completed request; an empty string means nothing to show.
	 */
	private String mToastMsg = "";

	public RecommendUsersNearbyFragment() {
		super.initData();
	}

	public static RecommendUsersNearbyFragment newInstance() {
		RecommendUsersNearbyFragment fragment = new RecommendUsersNearbyFragment();
		return fragment;
	}

	@Override
	protected void assembly(Object input, ArrayList<WaterfallViewDataObject> outputs, boolean isLast, boolean isFirst, String pageDescription) {
		super.assembly(input, outputs, isLast, isFirst, pageDescription);
		if (input instanceof UserOutlineWithLocationResponse) {
			UserOutlineWithLocationResponse userInfo = (UserOutlineWithLocationResponse) input;
			outputs.add(new WaterfallViewDataObject(RecommendUserNearbyUserInfoVH.class, input));
			if (ListUtils.isNotEmpty(userInfo.getPostsInfos())) {
				outputs.add(new WaterfallViewDataObject(PostsSnapshotViewHolder.class, userInfo.getPostsInfos()));
			}
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LocationUtil.getInstance().getLocationInfoOneTime(LocationUtil.Hight_Accuracy, new LocationUtil.LocationInfoListener() {
			@Override
			public void onLocationResponseListener(CityMapResponse cityMapResponse) {
				mLatitude = cityMapResponse.getLatitude();
				mLongitude = cityMapResponse.getLongitude();
				// Both coordinates being exactly 0.0 is treated as no usable fix. The error view
				// becomes the empty footer, and an empty final first page is delivered instead of
				// making a request.
				if (mLatitude == 0.0d && mLongitude == 0.0d) {
					getInnerFragment().customEmptyFooter(new RecommendUsersNearbyErrorView(getContext()));
					getInnerFragment().receiveData(null, true, true);
				} else {
					getInnerFragment().customEmptyFooter(new RecommendUsersNearbyEmptyView(getContext()));
					// Calls the base initData directly because this class's initData override only
					// reads filter settings and never loads.
					RecommendUsersNearbyFragment.super.initData();
				}
			}

			@Override
			public void onError() {

			}


		});

	}

	@Override
	public void initData() {
		// Restores the saved filter, then clears the message that call set, so reopening the
		// screen does not toast the old choice.
		getFilterParams(PrefUtils.getRecommendUsersNearbyFilterType());
		mToastMsg = "";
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
				// %f writes six decimals and Locale.US keeps a dot as the separator. Example: lat
				// 31.2, lng 121.5, logged-in user 42 and the female filter give
				// /api/v1.1/services/search/users/near?&lat=31.200000&lng=121.500000&userId=42&sex=0.
				StringBuffer baseUrl = new StringBuffer(String.format(Locale.US,
						"/api/v1.1/services/search/users/near?&lat=%f&lng=%f", mLatitude, mLongitude).toString());
				if (AccountManager.getInstance().isUserAuthLogined()) {
					baseUrl.append(String.format(Locale.US, "&userId=%d", AccountManager.getInstance().getUserId()));
				}
				if (mFilterSex != DEFAULT_FILTER) {
					baseUrl.append(String.format(Locale.US, "&sex=%d", mFilterSex));
				}
				if (mFilterPost != DEFAULT_FILTER) {
					baseUrl.append(String.format(Locale.US, "&hasPost=%d", mFilterPost));
				}
				return baseUrl.toString();
			}

			@Override
			public Object getRequestBody() {
				return null;
			}

			@Override
			public OkHttpRequestCallBack getCallBack() {
				return null;
			}

			@Override
			public TypeReference getTypeReference() {
				return new TypeReference<TuoResult<PaginationResult<List<UserOutlineWithLocationResponse>>>>() {
				};
			}

			@Override
			public boolean pagenation() {
				return true;
			}
		};
	}

	@Override
	protected void afterNetworkCallBack(TuoResult responseResult) {
		super.afterNetworkCallBack(responseResult);
		// Shows a filter message at most once, after the results it describes have arrived.
		if (!mToastMsg.equals("")) {
			ToastUtil.showBigToast(mToastMsg);
			mToastMsg = "";
		}
		// Skipped once the fragment has no context; otherwise the no-results view is set on the
		// adapter as its empty footer again.
		if (getContext() != null) {
			getInnerFragment().getAdapter().customEmptyFooter(new RecommendUsersNearbyEmptyView(getContext()));
		}
	}

	@Override
	protected INetwork getMorePageNetwork() {
		return null;
	}

	/**
	 * Sets the parameters and reloads through the base initData, skipping the override so the
	 * toast text from getFilterParams is kept. Example: filter(FILTER_TYPE_MALE) sends sex=1,
	 * omits hasPost and toasts after the reply.
	 */
	public void filter(int filterType) {
		getFilterParams(filterType);
		super.initData();
	}

	private void getFilterParams(int filterType) {
		switch (filterType) {
			case FILTER_TYPE_ALL:
				mFilterSex = -1;
				mFilterPost = -1;
				mToastMsg = "发现附近全部的用户~";
				break;
			case FILTER_TYPE_MALE:
				mFilterSex = TYPE_MALE;
				mFilterPost = -1;
				mToastMsg = "只看附近的男生~";
				break;
			case FILTER_TYPE_FEMALE:
				mFilterSex = TYPE_FEMALE;
				mFilterPost = -1;
				mToastMsg = "只看附近的女生~";
				break;
			case FILTER_TYPE_HAS_POST:
				mFilterSex = -1;
				mFilterPost = TYPE_HAS_POST;
				mToastMsg = "只看附近有作品的用户~";
				break;
			// An unknown type leaves the previous sex and post filters in place and only clears
			// the message.
			default:
				mToastMsg = "";
				break;
		}
	}

}
