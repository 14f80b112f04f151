/*
 * Outcomes reported by NewThirdPayAbstractModel: verified success with the server response,
 * client-side failure, a failed server check, or a system error on the check request.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;

public interface NewPayCallback {

    /**
     * 支付成功，对应服务器返回的isServerSuccess肯定为true
     */
    void onPaySuccess(ThirdPayOrRechargeSuccessResponse thirdPayOrRechargeSuccessResponse);

    /**
     * 支付失败，有可能是用户主动取消，又有可能是第三方支付失败，具体原因要看具体情况
     */
    void onPayFailure();

    /**
     * 服务器支付校验失败
     */
    void onPayServerFailure();

    /**
     * 系统异常
     */
    void onSystemFailure();
}
