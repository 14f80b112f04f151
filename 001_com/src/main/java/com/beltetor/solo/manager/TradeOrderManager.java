/*
 * Drives the trade-order HTTP calls: creating an order, pre-paying, checking status after payment,
 * fetching promotion changes, reading details, and cancelling, deleting, confirming or reporting
 * finished orders. Each method gets its URL from ResStringUtil, often keyed by a trade order code.
 * It then calls the shared OkHttpUtils.sendAsync with the verb, body, callback and a
 * TypeReferenceList entry for the reply type. No method passes a cancel tag. getInstance lazily
 * creates one manager with the application context.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.dto.BuyDataOrderChangeRequest;
import com.beltetor.solo.dto.BuyDataOrderChangeResponse;
import com.beltetor.solo.dto.OutGuideItemTradeSuccessRequest;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.TradeOrderCreateRequest;
import com.beltetor.solo.dto.TradeOrderCreateResultResponse;
import com.beltetor.solo.dto.TradeOrderDetailResponse;
import com.beltetor.solo.dto.TradeOrderPaySuccessRequest;
import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;
import com.beltetor.solo.dto.TradeOrderPrePayRequest;
import com.beltetor.solo.dto.TradeOrderPrePayResponse;
import com.beltetor.solo.live.models.http.CheckPayRequest;
import com.beltetor.solo.live.models.http.TradeOrderCloseRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ResStringUtil;

//订单 manager
public class TradeOrderManager {
    /**
     * Shared HTTP helper, obtained in the constructor.
     */
    private OkHttpUtils okHttpUtils;

    private static TradeOrderManager instance;

    /**
     * Creates the manager on the first call, using AppHolder's application, and returns that same
     * object afterwards.
     */
    public static TradeOrderManager getInstance() {
        if (instance == null) {
            instance = new TradeOrderManager(AppHolder.getApplication());
        }
        return instance;
    }

    public TradeOrderManager(Context context) {
        okHttpUtils = OkHttpUtils.getInstance();
    }


    /**
     * 创建订单
     */
    public void createTradeOrder(Context context, TradeOrderCreateRequest tradeOrderCreateRequest, OkHttpRequestCallBack<TradeOrderCreateResultResponse> callback) {
        // POSTs the creation request, and the reply parses into TradeOrderCreateResultResponse.
        String url = ResStringUtil.createTradeOrder();
        okHttpUtils.sendAsync("POST", url, tradeOrderCreateRequest, callback, null, TypeReferenceList.tradeOrderCreateResultRef);
    }

    public void checkOrderStatusAfterPaySuccess(Context context, TradeOrderPaySuccessRequest tradeOrderPaySuccessRequest,
                                                OkHttpRequestCallBack<TradeOrderPaySuccessResponse> callback) {
        // Reads the order code from the request to build the URL, so the request must not be null;
        // the same request is then sent as the PUT body.
        String url = ResStringUtil.paySuccessCallback(tradeOrderPaySuccessRequest.getTradeOrderCode());
        okHttpUtils.sendAsync("PUT", url, tradeOrderPaySuccessRequest, callback, null, TypeReferenceList.tradeOrderPaySuccessResponseRef);
    }

    public void checkPayStatusCallback(Context context, CheckPayRequest request, OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> callback) {
        // Unlike checkOrderStatusAfterPaySuccess, this URL takes no order code; all details travel
        // in the PUT body.
        String url = ResStringUtil.getCheckPayStatusCallback();
        okHttpUtils.sendAsync("PUT", url, request, callback, null, TypeReferenceList.thirdPaySuccessRef);
    }

    public void getPromotionDynamic(Context context, BuyDataOrderChangeRequest request, OkHttpRequestCallBack<BuyDataOrderChangeResponse> callback) {
        // POSTs the change request and parses the reply as BuyDataOrderChangeResponse.
        String url = ResStringUtil.getPromotionDynamic();
        okHttpUtils.sendAsync("POST", url, request, callback, null, TypeReferenceList.buyOrderChargeResponseRef);
    }

    /**
     * 根据订单号获取订单详情
     *
     * @param context       application context
     * @param tradeOrderCode 订单号
     * @param callback       callback
     */
    public void getOrderDetailByOrderCode(Context context, String tradeOrderCode, final OkHttpRequestCallBack<TradeOrderDetailResponse> callback) {
        // Only the order code shapes the GET URL; no body is sent.
        String url = ResStringUtil.getOrderInfoByOrderCode(tradeOrderCode);
        okHttpUtils.sendAsync("GET", url, null, callback, null, TypeReferenceList.tradeOrderDetailResponseRef);
    }

    /**
     * 预支付
     *
     * @param ctx
     * @param prePayRequest
     * @param callback
     */
    public void prePay(Context ctx, TradeOrderPrePayRequest prePayRequest, OkHttpRequestCallBack<TradeOrderPrePayResponse> callback) {
        // As in checkOrderStatusAfterPaySuccess, the URL comes from the request's own order code,
        // and the request is also the POST body.
        String url = ResStringUtil.getPrePay(prePayRequest.getTradeOrderCode());
        okHttpUtils.sendAsync("POST", url, prePayRequest, callback, null, TypeReferenceList.tradeOrderPrePayResponseRef);
    }

    /**
     * 取消订单
     *
     * @param ctx
     * @param tradeOrderCode 平台订单code
     * @param callback
     */
    public void cancelOrder(Context ctx, String tradeOrderCode, TradeOrderCloseRequest request, OkHttpRequestCallBack<Void> callback) {
        // The order code argument builds the URL, and the close request is sent separately as the
        // POST body.
        String url = ResStringUtil.getCancelOrder(tradeOrderCode);
        okHttpUtils.sendAsync("POST", url, request, callback, null, TypeReferenceList.voidTypeReference);
    }


    /**
     * 删除订单
     *
     * @param context
     * @param tradeOrderCode  交易号
     * @param okHttpRequestCallBack
     */
    public void deleteOrder(Context context, String tradeOrderCode, final OkHttpRequestCallBack<Void> okHttpRequestCallBack) {
        String path = ResStringUtil.getDeleteOrder(tradeOrderCode);
        // DELETE with no body; voidTypeReference means no reply content is parsed.
        okHttpUtils.sendAsync("DELETE", path, null, okHttpRequestCallBack, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 确认订单
     *
     * @param ctx
     * @param tradeOrderCode
     * @param callback
     */
    public void confirmOrder(Context ctx, String tradeOrderCode, OkHttpRequestCallBack<Void> callback) {
        String url = ResStringUtil.getConfirmOrder(tradeOrderCode);
        // PUT with no body, so the order code in the URL is all the server receives.
        okHttpUtils.sendAsync("PUT", url, null, callback, null, TypeReferenceList.voidTypeReference);
    }

    /**
     * 订单流程结束后向服务器发送命令
     *
     * @param context
     * @param result
     */
    public void outGuideItemTradeSuccessRequest(Context context, OutGuideItemTradeSuccessRequest result) {
        String url = ResStringUtil.outGuideItemTradeSuccess();
        // Passes a null callback and no cancel tag, so the caller gets nothing back about the
        // outcome.
        okHttpUtils.sendAsync("POST", url, result, null, null, TypeReferenceList.voidTypeReference);
    }
}
