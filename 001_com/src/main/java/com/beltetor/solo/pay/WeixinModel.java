/*
 * Pays through WeChat in the newer order-confirm flow. The constructor registers the instance with
 * EventBusUtil, and onDestroy unregisters it, so onDestroy must be called once the model is done.
 * doPay sends a PayReq built from the stored confirm response through the WeChat SDK. onEvent
 * reads a RechargeAskForResultEvent status and either starts server verification or reports
 * failure.
 */
package com.beltetor.solo.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.utils.EventBusUtil;
import com.beltetor.solo.event.RechargeAskForResultEvent;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.manager.AppManager;
import com.beltetor.solo.utils.ToastUtil;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoActivity;

public class WeixinModel extends NewThirdPayAbstractModel {
    /**
     * Private fields holding the same activity and callback that are passed to super.
     */
    private TuoActivity activity;
    private NewPayCallback payCallback;

    protected WeixinModel(int bizType, TuoActivity activity, final NewPayCallback payCallback) {
        super(bizType, activity, payCallback);
        this.activity = activity;
        this.payCallback = payCallback;
        this.bizType = bizType;
        EventBusUtil.register(this);
    }

    @Override
    public void doPay() {
        if(AppManager.getInstance().isWeixinAvilible(activity)){
            PayOrderConfirmResponse data =  getPayOrderConfirmResponse();
            // The app id for createWXAPI and registerApp comes from EnvironmentUtils, while the
            // request's appId comes from the server response.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, EnvironmentUtils.getWeixinAppID());
            msgApi.registerApp(EnvironmentUtils.getWeixinAppID());

            PayReq request = new PayReq();
            request.appId = data.getAppId();
            request.partnerId = data.getPartnerId();
            request.prepayId= data.getPrepayId();
            request.packageValue = data.getPackageValue();
            request.nonceStr= data.getNonceStr();
            request.timeStamp= data.getTimeStamp();
            request.sign= data.getSign();
            msgApi.sendReq(request);
        }else {
            // Without WeChat installed, a toast is shown and failure is reported at once; no
            // request is sent.
            ToastUtil.showBigToast("未安装微信");
            payCallback.onPayFailure();
        }
    }


    public void onEvent(RechargeAskForResultEvent event){
        // A null event or status, or any status other than the three below, is ignored.
        if(event != null && event.getStatus() != null){
            if("RES_ERR".equals(event.getStatus())){
                payCallback.onPayFailure();
            }else if("RES_ERR_CANCEL".equals(event.getStatus())){
                // 用户取消，不回调
            }else if("RES_OK".equals(event.getStatus())){
                // RES_OK only starts the server check; final success comes through
                // OrderPaySuccessCallback.
                onPaySuccess();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unRegister(this);
    }
}
