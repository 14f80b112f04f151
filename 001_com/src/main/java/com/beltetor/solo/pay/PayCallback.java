/*
 * Outcomes of the older trade-order flow; ThirdPayAbstractModel reports every failure kind,
 * including server check and system errors, as onPayFailure.
 */
package com.beltetor.solo.pay;

import com.beltetor.solo.dto.TradeOrderPaySuccessResponse;

public interface PayCallback {

    /**
     * 支付成功，对应服务器返回的isServerSuccess肯定为true
     */
    public void onPaySuccess(TradeOrderPaySuccessResponse tradeOrderPaySuccessResponse);

    /**
     * 支付失败，有可能是用户主动取消，有可能是服务器支付校验失败，又有可能是第三方支付失败，具体原因要看具体情况
     */
    public void onPayFailure();
}
