/*
 * Drives a WeChat Pay wallet recharge through three server calls that pass data through fields. A
 * token is fetched first and kept in a field. doRecharge converts the amount and sends a prepay
 * request with that token. The prepay response becomes a PayReq that opens the WeChat app, and its
 * order number is saved. The payment outcome comes back as a RechargeAskForResultEvent, and the ok
 * status starts the result query; a confirmed order then posts a RechargeSucceedEvent and reaches
 * the RechargeCallback. The constructor registers on the event bus, so onDestory has to be called
 * to unregister.
 */
package com.beltetor.solo.recharge;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.analyze.AnalyzeUtil;
import com.beltetor.library.net.OkHttpRequestCallBackBase;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.event.EventDesc;
import com.beltetor.solo.event.RechargeAskForResultEvent;
import com.beltetor.solo.event.RechargeSucceedEvent;
import com.beltetor.solo.manager.PurseManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;

public class RechargeHelper {

    /**
     * The three callbacks are built once in the constructor and reused for every request, so they
     * read and write this helper's fields at the time each response arrives.
     */
    private OkHttpRequestCallBack<UniqueTokenResponse> tokencallBack;
    private OkHttpRequestCallBack<PurseWeixinRechargeResponse> preChargecallBack;
    private OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> resultcallBack;
    private Context mContext;

    private PurseManager httpManager;
    /**
     * Filled from the latest prepay response and sent unchanged by onPaySuccess, so a result query
     * checks the most recently prepaid order.
     */
    private PurseRechargeSuccessRequest cheekRequest;
    /**
     * Yuan amount as a decimal string; the analytics listener reads it again after the result
     * query, so it has to stay set until then.
     */
    private String mMoney;

    private RechargeCallback mRechargeCallback;

    /**
     * Set by the token callback, read by doPreRecharge and cleared when a prepay response comes
     * in; null means no usable token.
     */
    private String token;

    private PursePreRechargeRequest preChargerequest;

    /**
     * Registers this instance on the event bus so onEvent gets payment outcomes; a null callback
     * is accepted, as each use checks for it.
     */
    public RechargeHelper(Context context, RechargeCallback rechargeCallback){
        mContext = context;
        mRechargeCallback = rechargeCallback;
        httpManager = PurseManager.getInstance();
        initCallback();
        EventBusUtil.register(this);
    }

    public void onDestory(){
        EventBusUtil.unRegister(this);
    }

    /**
     * The response only lands in the token field, so this has to finish before doRecharge can send
     * a prepay request.
     */
    public void requestToken(){
        httpManager.getRechargeUniqueTocken(mContext, AccountManager.getInstance().getUserId(), 1, tokencallBack, mContext);
    }

    /**
     * The money string has to parse as a double: null or non-numeric text makes Double.valueOf
     * throw before any request is sent.
     */
    public void doRecharge(String money){
        mMoney = money;
        doPreRecharge();
    }

    private void initCallback(){
        initTokenCallback();
        initPreRechargeCallback();
        initRechargeResultCallback();
    }

    /**
     * 预支付
     */
    private void doPreRecharge(){
        if(preChargerequest == null){
            preChargerequest = new PursePreRechargeRequest();
        }
        // Converts a yuan string to whole cents, e.g. "12.5" gives 1250; the result is rounded to
        // the nearest cent, so "0.999" gives 100.
        int amount = (int) Math.round(Double.valueOf(mMoney) * 100);
        preChargerequest.setAmount(amount);
        // Pay way 2 is also set on the result query request, so both calls carry the same pay way.
        preChargerequest.setPayWay(2);
        // A null or empty token is reported and no prepay request is sent. A new token is fetched,
        // as after a prepay response, so the next attempt can go through.
        if (!StringUtils.isNotEmpty(token)) {
            if (mRechargeCallback != null) {
                mRechargeCallback.onTokenFailure();
            }
            requestToken();
            return;
        }
        preChargerequest.setToken(token);
        httpManager.getWechatPayRechargeInfo(mContext, AccountManager.getInstance().getUserId(), preChargerequest, preChargecallBack, mContext);
    }

    /**
     * 查询订单结果
     */
    private void onPaySuccess() {
        //查询充值结果
        httpManager.getWechatPayRechargeResult(mContext, AccountManager.getInstance().getUserId(), cheekRequest, resultcallBack, mContext);
    }

    private void initTokenCallback(){
        tokencallBack = new OkHttpRequestCallBack<UniqueTokenResponse>(mContext) {
            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                if(mRechargeCallback != null) {
                    mRechargeCallback.onTokenFailure();
                }
            }

            @Override
            public void onBizSuccess(UniqueTokenResponse dto) {
                // A successful response only stores the token; nothing is sent until doRecharge
                // runs.
                token = dto.getToken();
            }
        };
    }

    private void initPreRechargeCallback(){
        preChargecallBack = new OkHttpRequestCallBack<PurseWeixinRechargeResponse>(mContext) {
            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {

            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                //重新请求token
                if(mRechargeCallback != null) {
                    mRechargeCallback.onTokenFailure();
                }
            }

            @Override
            public void onBizSuccess(PurseWeixinRechargeResponse dto) {
                if (dto != null) {
                    // The app id is registered with the WeChat SDK before the PayReq is built and
                    // sent.
                    registerAppToWechatPay();

                    IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
                    PayReq req = new PayReq();
                    req.appId = dto.getAppId();
                    req.partnerId = dto.getPartnerId();
                    req.prepayId = dto.getPrepayId();
                    req.packageValue = dto.getPackageValue();
                    req.nonceStr = dto.getNonceStr();
                    req.timeStamp = dto.getTimeStamp();
                    req.sign = dto.getSign();

                    // The order number is stored before sendReq, so it is ready when the outcome
                    // event starts the result query.
                    if(cheekRequest == null){
                        cheekRequest = new PurseRechargeSuccessRequest();
                    }
                    cheekRequest.setOrderCode(dto.getOrderNo());
                    cheekRequest.setPayWay(2);
                    api.sendReq(req);
                }
            }

        };
        // Clearing the token and fetching a new one on each prepay response keeps a used token
        // from being sent again; until the new one arrives, doPreRecharge reports a token failure.
        preChargecallBack.addBeforeCallbackListener(new OkHttpRequestCallBackBase.BeforeCallbackListener() {

            @Override
            public void execute(TuoResult responseResult) {
                token = null;
                httpManager.getRechargeUniqueTocken(mContext, AccountManager.getInstance().getUserId(), 1, tokencallBack, mContext);
            }
        });
    }
    /**
     * Called through the event bus registration made in the constructor. Three status values are
     * handled: the error and cancel cases only show a toast, and the ok case starts the
     * server-side result query.
     */
    public void onEvent(RechargeAskForResultEvent event) {
        if (event != null && event.getStatus() != null) {
            if (event.getStatus() == "RES_ERR") {
                ToastUtil.showErrorToast("充值失败");
            } else if (event.getStatus() == "RES_ERR_CANCEL") {
                ToastUtil.showErrorToast("充值取消");
            } else if (event.getStatus() == "RES_OK") {
                onPaySuccess();
            }
        }
    }

    /**
     * 充值查询回调接口
     */
    private void initRechargeResultCallback(){
        resultcallBack = new OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse>(mContext) {
            @Override
            public void onSystemFailure(String requestUrl, String errorMsg) {

            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);

            }

            @Override
            public void onBizSuccess(ThirdPayOrRechargeSuccessResponse dto) {
                if (dto != null) {
                    // Only a server-confirmed order shows the success toast, posts the event and
                    // notifies the callback; otherwise a failure toast is the only outcome.
                    if (dto.getIsServerSuccess()) {
                        ToastUtil.showRechargeSuccess(null);
                        postSuccessEvent(dto);
                        if(mRechargeCallback != null){
                            mRechargeCallback.onSuccess(dto);
                        }

                    } else {
                        ToastUtil.showRechargeFailure("当前行为被终止");
                    }
                }

            }
        };
        // Registered as an after-callback listener on the result query. The amount here is cast to
        // int without rounding, so "0.999" is logged as 99 cents, while the prepay request sent
        // 100.
        resultcallBack.addAfterCallbackListener(new OkHttpRequestCallBackBase.AfterCallbackListener() {
            @Override
            public void execute(TuoResult responseResult) {
                if (StringUtils.isNotEmpty(mMoney)) {
                    AnalyzeUtil.sendEvent(mContext, EventDesc.e_user_015, "积分余额", AccountManager.getInstance().getUserProfile().getUser().getUserCounter().getPointCount(), "充值金额", (int) (Double.valueOf(mMoney)*100), "充值方式", "微信支付");
                }

            }
        });

    }

    /**
     * 调用微信充值前注册appid
     */
    private void registerAppToWechatPay(){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, EnvironmentUtils.getWeixinAppID());
        msgApi.registerApp(EnvironmentUtils.getWeixinAppID());
    }

    /**
     * Copies pay way, actual amount and order code from the server response, so listeners see the
     * server's values rather than the amount that was typed in.
     */
    private void postSuccessEvent(ThirdPayOrRechargeSuccessResponse dto){
        RechargeSucceedEvent event = new RechargeSucceedEvent();
        event.setPayWay(dto.getPayWay());
        event.setActualAmount(dto.getActualAmount());
        event.setOrderCode(dto.getOrderCode());
        EventBusUtil.post(event);
    }

}
