/*
 * Builds the endpoint URLs for the pro purchase flow and sends each request asynchronously through
 * the shared OkHttpUtils. preSignUp posts a request to get a pre-pay order, and signUpConfirm
 * posts the confirmation. purchaseSuccess and teacherClassInfo fetch the post-purchase result and
 * the teacher details. Every URL starts with the environment's server address and embeds the
 * current user id from AccountManager, and each result comes back through the caller's callback.
 */
package com.beltetor.solo.plugin.pro.pay.manager;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.constants.TypeReferenceList;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.plugin.pro.pay.dto.VipItemPurchaseSuccessResponse;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.global.EnvironmentUtils;
import com.beltetor.solo.view.base.AccountManager;
import java.util.Locale;

/**
 * vip-pay管理类
 */

public class VipPayManager {

    /**
     * volatile, together with the double check in getInstance, makes another thread see a fully
     * built instance. Only the first call that finds it null inside the class lock creates one.
     */
    private static volatile VipPayManager instance;

    private OkHttpUtils okHttpUtils = OkHttpUtils.getInstance();

    public static VipPayManager getInstance() {
        if (instance == null) {
            synchronized (VipPayManager.class) {
                if (instance == null) {
                    instance = new VipPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * vip预支付获取订单信息
     *
     * @param vipSignUpRequest
     * @param callBack
     * @param cancelTag
     */
    public void preSignUp(VipSignUpRequest vipSignUpRequest, OkHttpRequestCallBack<PrePayOrder> callBack, Object cancelTag) {
        // Locale.US keeps the %d digits ASCII whatever the device locale, so user 42 gives
        // /api/v1.0/users/42/goods/prePay.
        String url = EnvironmentUtils.getServerUrl() + String.format(Locale.US, "/api/v1.0/users/%d/goods/prePay", AccountManager.getInstance().getUserId());
        okHttpUtils.sendAsync("POST", url, vipSignUpRequest, callBack, cancelTag, TypeReferenceList.liveSignUpResRef);
    }

    /**
     * vip订单确认请求
     *
     * @param vipSignUpConfirm
     * @param callBack
     * @param cancelTag
     */
    public void signUpConfirm(VipSignUpConfirm vipSignUpConfirm, final OkHttpRequestCallBack<PayOrderConfirmResponse> callBack, Object cancelTag) {
        String url = EnvironmentUtils.getServerUrl() + String.format(Locale.US, "/api/v1.0/users/%d/goods/confirmPay", AccountManager.getInstance().getUserId());
        okHttpUtils.sendAsync("POST", url, vipSignUpConfirm, callBack, cancelTag, TypeReferenceList.liveDoReward);
    }

    /**
     * vip领取课程确认请求
     *
     * @param serviceAdd 接口地址
     * @param sKuId
     * @param callBack
     * @param cancelTag
     */
    public void purchaseSuccess(String serviceAdd, long sKuId, final OkHttpRequestCallBack<VipItemPurchaseSuccessResponse> callBack, Object cancelTag) {
        // serviceAdd is used as the format pattern, so it must hold placeholders for the user id
        // and then the sku id. A placeholder with no matching argument, or one that cannot format
        // a long, makes String.format throw.
        String url = EnvironmentUtils.getServerUrl() + String.format(Locale.US, serviceAdd, AccountManager.getInstance().getUserId(), sKuId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, new TypeReference<TuoResult<VipItemPurchaseSuccessResponse>>() {
        });
    }

    /**
     * vip获取老师信息
     *
     * @param serviceAdd 接口地址
     * @param categoryId
     * @param callBack
     * @param cancelTag
     */
    public void teacherClassInfo(String serviceAdd, long categoryId, long planId, final OkHttpRequestCallBack<VipHeadMasterResponse> callBack, Object cancelTag) {
         // An empty address falls back to the default path, which takes the user id, category id
         // and plan id in that order. With user 42, category 7 and plan 3 it becomes
         // /api/v1.1/users/42/category/7/head/master?planId=3.
         if(StringUtils.isEmpty(serviceAdd)){
            serviceAdd = "/api/v1.1/users/%d/category/%d/head/master?planId=%d";
        }

        String url = EnvironmentUtils.getServerUrl() + String.format(Locale.US, serviceAdd, AccountManager.getInstance().getUserId(), categoryId,planId);
        okHttpUtils.sendAsync("GET", url, null, callBack, cancelTag, new TypeReference<TuoResult<VipHeadMasterResponse>>() {
        });
    }


}
