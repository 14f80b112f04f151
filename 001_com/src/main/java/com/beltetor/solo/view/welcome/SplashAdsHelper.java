/*
 * Picks the splash-screen ad and shows it. The ad comes either from a JSON list cached in
 * preferences under AD_RESOURCE, filtered by its time window, or from the server. Both store it in
 * the shared resourceResponse field that isAdsResourceGot checks and showAdsView reads, so one of
 * them must run before showAdsView. Showing the ad logs a view event and, once its link resolves
 * to an Intent, makes the container clickable so that a tap emits that Intent to the subscriber.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.facebook.drawee.view.SimpleDraweeView;
import com.beltetor.library.AppHolder;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.analyze.ads.AdsDataCollect;
import com.beltetor.library.image.FrescoUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.DisplayUtil;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.library.utils.MLog;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.ResourceResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.utils.Callback;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Date;

import rx.Subscriber;

public class SplashAdsHelper {

	public static final String AD_RESOURCE = "adResouce";
	private Context mContext;
	/**
	 * Current ad; set by the local lookup on a hit or by a successful server call, otherwise left
	 * as it was.
	 */
	private ResourceResponse resourceResponse;

	public SplashAdsHelper(Context context) {
		mContext = context;
	}

	/**
	 * 获取本地广告
	 */
	public ResourceResponse getResourceFromLocal() {
		MLog.d("TAG_START", "SplashAdsHelper->getResourceFromLocal ");
		String adRes = PrefUtils.getFromPrefs(AppHolder.getApplication(), AD_RESOURCE, null);//获取广告配置
		ResourceResponse localResource = null;
		if (adRes != null) {//如果有广告配置
			Date now = new Date();//当前日期
			ArrayList<ResourceResponse> resourceResponses = JSONObject.parseObject(adRes,
					new TypeReference<ArrayList<ResourceResponse>>() {
					});
			if (ListUtils.isNotEmpty(resourceResponses)) {
				// The first entry whose start is strictly before now and whose end is strictly
				// after now wins; entries missing either time are skipped, and null is returned
				// when nothing is cached or no entry is active.
				for (ResourceResponse resourceResponse : resourceResponses) {
					if (resourceResponse.getStartTime() != null && resourceResponse.getEndTime() != null
							&& resourceResponse.getStartTime().before(now) && resourceResponse.getEndTime().after(now)) {
						this.resourceResponse = resourceResponse;
						localResource = resourceResponse;
						break;
					}
				}
			}
		}
		return localResource;
	}


	/**
	 * 从服务器获取广告信息，请求结束后通知subscriber
	 */
	public void getResourceFromServer(final Subscriber<? super ResourceResponse> subscriber) {
		OkHttpRequestCallBack<ResourceResponse> loadingInfoCallback = new OkHttpRequestCallBack<ResourceResponse>() {

			@Override
			public void onBizSuccess(ResourceResponse data) {
				resourceResponse = data;
			}
		};
		// Both error displays are switched off on this callback.
		loadingInfoCallback.setDisableErrorInfo(true);
		loadingInfoCallback.setDisableSystemErrorInfo(true);
		// The subscriber is fed from the after-callback listener with whatever the field holds,
		// which is the value from before the call when onBizSuccess did not run.
		loadingInfoCallback.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
			@Override
			public void execute(TuoResult responseResult) {
				subscriber.onNext(resourceResponse);
			}
		});
		NewCommonServerManager.getInstance().getLoadingInfo(AppHolder.getApplication(), loadingInfoCallback);
	}

	/**
	 * 广告是否获取到
	 */
	public boolean isAdsResourceGot() {
		// An ad without an image URL counts as not found.
		return resourceResponse != null&&!TextUtils.isEmpty(resourceResponse.getImageUrl());
	}

	public void showAdsView(final RelativeLayout ads_img, final Subscriber<? super Intent> subscriber) {
		MLog.d("TAG_START", "SplashFragment->handleMessage 广告URL："+resourceResponse.getImageUrl());
		final SimpleDraweeView ads = new SimpleDraweeView(mContext);
		ads.setScaleType(ImageView.ScaleType.CENTER_CROP);
		RelativeLayout.LayoutParams adsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
				.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The height follows a 750:1100 ratio to the screen width, e.g. a 1080 px wide screen
		// gives 1080 / 750 * 1100 = 1584 px.
		ads_img.getLayoutParams().height = (int) (DisplayUtil.getScreenWidth() / 750f * 1100f);// 按750*1100的比例计算广告高度
		ads_img.addView(ads, adsLayoutParams);
		ads_img.setVisibility(View.VISIBLE);
		if (StringUtils.isNotEmpty(resourceResponse.getLocalPath())) {//如果本地缓存图片存在，就加载本地图片。
			FrescoUtil.displayImage(ads, resourceResponse.getLocalPath());
		} else {
			FrescoUtil.displayImage(ads, resourceResponse.getImageUrl());
		}
		try {
			final int type = resourceResponse.getType();

			showAdsDataCollect("闪屏页", type);
			IntentUtils.getIntentByLinkType(mContext, type, new JSONObject(resourceResponse.getBizValues()), true,
					new Callback<Intent>() {
						@Override
						public void onCallback(final Intent data) {
							// When the link gives no Intent, or onFailure is called, no click
							// listener is set and the ad can't be tapped.
							if (data != null) {
								ads_img.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										AnalyzeUtil.sendEvent(mContext, EventDesc.e_other_005, "消失方式",
												"点击", "广告内容", resourceResponse.getType());
										subscriber.onNext(data);
										AdsDataCollect.getInstance().click(mContext,
												"闪屏页", 0, null, String.valueOf(type));
									}
								});
							}
						}

						@Override
						public void onFailure() {
						}
					});
		} catch (Exception e) {
			// Exceptions raised while resolving the link reach the subscriber as onError; by then
			// the image is already shown.
			subscriber.onError(e);
		}
	}

	/**
	 * Sends a page-view track event for the given page name, with index and id fixed at 0 and the
	 * ad type as the business type.
	 */
	private void showAdsDataCollect(String splashAds, int type) {
		MLog.d("TAG_ADS",
				"AdsDataCollect->sendAdsShowEvent " + splashAds + " 打点成功");
		AnalyzeUtil.sendEvent(mContext,
				AdsDataCollect.e_ad_track,
				AdsDataCollect.AD_EVENT_TYPE,
				AdsDataCollect.AD_EVENT_PV,
				AdsDataCollect.AD_RESOURCE_TYPE,
				splashAds,
				AdsDataCollect.AD_RESOURCE_INDEX,
				String.valueOf(0),
				AdsDataCollect.AD_RESOURCE_ID,
				String.valueOf(0),
				AdsDataCollect.AD_BUSINESS_TYPE,
				String.valueOf(type));
	}
}
