/*
 * Declares how a recharge flow reports a confirmed success, a failure message or a token problem.
 */
package com.beltetor.solo.recharge;

import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;

public interface RechargeCallback {
    void onSuccess(ThirdPayOrRechargeSuccessResponse data);
    void onFailure(String error);
    void onTokenFailure();
}
