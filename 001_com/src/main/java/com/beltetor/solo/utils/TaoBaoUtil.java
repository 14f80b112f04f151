/*
 * Opens Alibc trade SDK pages for the user's order list or a single item's detail page, passing a
 * commission pid read from the app's string resources. Callbacks from the order-list page are only
 * logged. Callbacks from the detail page go on to afterPaySuccess or afterPayFailure. When at
 * least one order was paid, afterPaySuccess builds an OutGuideItemTradeSuccessRequest from the
 * item, the current user and the first paid order number, and hands it to TradeOrderManager.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.dto.ItemInfo;
import com.beltetor.solo.dto.OutGuideItemTradeSuccessRequest;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.TradeOrderManager;
import com.beltetor.solo.view.base.AccountManager;

import java.util.HashMap;
import java.util.Map;

public class TaoBaoUtil {

	/**
	 * 跳转至我的订单
	 */
	public static void redirectToMyOrder(Activity context) {
		//我的订单页面
		AlibcBasePage myOrdersPage = new AlibcMyOrdersPage(0, false);

		AlibcShowParams showParams = new AlibcShowParams();// 设置手淘页面打开方式，默认li起新的activity。详情参照AlibcShowParams定义
		//设置淘客信息，若不需要，可填null
		AlibcTaokeParams taokeParams = new AlibcTaokeParams(context.getResources().getString(R.string.taoKePid), "null", "null");
		// An empty map is passed, so the page gets no extra parameters.
		Map<String, String> exParams = new HashMap<String, String>();

		// Neither callback acts on the result beyond logging it, so nothing is reported back to
		// the caller.
		AlibcTrade.show(context, myOrdersPage
				, showParams, taokeParams, exParams, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(TradeResult tradeResult) {
				//打开电商SDK页面成功回调
				Log.d("taobao", "redirectToMyOrder onTradeSuccess");
			}

			@Override
			public void onFailure(int code, String msg) {
				//打开电商SDK页面失败回调
				Log.d("taobao", "redirectToMyOrder onFailure code = " + code + ", msg = " + msg);
			}
		});
	}

	/**
	 * 跳转至商品详情
	 *
	 * @param context
	 * @param itemInfo
	 *
	 */
	public static void redirectToTaoBaoDetail(final Activity context, final ItemInfo itemInfo) {

		// Returns without opening anything if the item, its openId or its openiid is missing.
		// openiid is needed to build the page, and openId is later sent as the outer item id.
		if (itemInfo == null || itemInfo.getOpenId() == null || itemInfo.getOpeniid() == null) {
			return;
		}
		// 类型为Long openItemId必传
		AlibcDetailPage detailPage = new AlibcDetailPage(itemInfo.getOpeniid());

		AlibcShowParams showParams = new AlibcShowParams();// 设置手淘页面打开方式，默认li起新的activity。详情参照AlibcShowParams定义
		//设置淘客信息，若不需要，可填null
		AlibcTaokeParams taokeParams = new AlibcTaokeParams(context.getResources().getString(R.string.taoKePid), "null", "null");
		// An empty map is passed, so no tracking parameters are sent with the page.
		Map<String, String> trackParams = new HashMap<String, String>();
		AlibcTrade.show(context, detailPage, showParams, taokeParams, trackParams, new AlibcTradeCallback() {
			@Override
			public void onTradeSuccess(TradeResult tradeResult) {
				//打开电商SDK页面成功回调
				Log.d("taobao", "redirectToTaoBaoDetail onTradeSuccess");
				// Hands the result on together with the Activity and item captured from the
				// enclosing call, since the callback runs after this method has returned.
				afterPaySuccess(tradeResult, context, itemInfo);
			}

			@Override
			public void onFailure(int code, String msg) {
				//打开电商SDK页面失败回调
				Log.d("taobao", "redirectToTaoBaoDetail onFailure code = " + code + ", msg = " + msg);
				// Failure details go on to afterPayFailure, which only logs them along with the
				// source description.
				afterPayFailure(code, msg, context, itemInfo);
			}
		});
	}

	/**
	 * ***************************************************************************************
	 * 淘宝回调支付
	 */

	private static void afterPayFailure(int code, String msg, Activity activity, ItemInfo itemInfo) {
		// The source description comes from the launching intent's "prevActivityDescription"
		// extra. It is used only in the log line below.
		String description;
		if (activity.getIntent() == null) {
			description = "";
		} else {
			description = activity.getIntent().getStringExtra("prevActivityDescription");
		}
		if (description == null) {
			// A missing extra is replaced by a fixed fallback string, so the log never shows
			// "null" for the source.
			description = "\u672a\u77e5";
		}
		Log.d("taobao", "afterPayFailure : code=" + code + ",msg=" + msg + ",source=" + description);
	}

	private static void afterPaySuccess(TradeResult tradeResult, Activity activity, ItemInfo itemInfo) {
		// Reads payResult without a null check, so this relies on the SDK filling it in whenever
		// it reports success.
		Log.e("taobao", "afterPaySuccess : paySuccessOrders=" + tradeResult.payResult.paySuccessOrders + ",payFailedOrders=" + tradeResult.payResult.payFailedOrders);
		//可以获取订单号
		String description;
		if (activity.getIntent() == null) {
			description = "";
		} else {
			description = activity.getIntent().getStringExtra("prevActivityDescription");
		}
		if (description == null) {

		}

		//检查导购课程付款成功
		if (ListUtils.isNotEmpty(tradeResult.payResult.paySuccessOrders)) {
			// Runs only when the success list is non-empty. A result whose orders all failed sends
			// nothing.
			OutGuideItemTradeSuccessRequest outGuideItemTradeSuccessRequest = new OutGuideItemTradeSuccessRequest();
			// Guide source is always 0 for requests built here.
			outGuideItemTradeSuccessRequest.setGuideSource(0);
			outGuideItemTradeSuccessRequest.setItemId(itemInfo.getItemId());
			// openId is stored as text, e.g. 123 becomes "123".
			outGuideItemTradeSuccessRequest.setOutItemId(String.valueOf(itemInfo.getOpenId()));
			outGuideItemTradeSuccessRequest.setUserId(AccountManager.getInstance().getUserId());
			// Only the first paid order number is reported. With two paid orders, the second is
			// not sent.
			outGuideItemTradeSuccessRequest.setOutNo(String.valueOf(tradeResult.payResult.paySuccessOrders.get(0)));
			// The Activity is passed along with the request object.
			TradeOrderManager.getInstance().outGuideItemTradeSuccessRequest(activity, outGuideItemTradeSuccessRequest);
		}
	}

}
