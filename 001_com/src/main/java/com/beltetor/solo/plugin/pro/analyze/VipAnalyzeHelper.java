/*
 * Provides a lazily created shared instance whose methods forward VIP analytics events to
 * AnalyzeUtil.sendEvent. Each method pairs an Event from VipAnalyzeEventConstant with its key and
 * value arguments.
 */
package com.beltetor.solo.plugin.pro.analyze;

import android.content.Context;

import com.beltetor.library.analyze.AnalyzeUtil;

public class VipAnalyzeHelper {
    private static VipAnalyzeHelper instance;

    public static VipAnalyzeHelper getInstance() {
        // The whole null check runs under the class lock, so concurrent first calls create only
        // one instance. The inner synchronized block re-enters the same lock.
        synchronized (VipAnalyzeHelper.class) {
            if (instance == null) {
                synchronized (VipAnalyzeHelper.class) {
                    instance = new VipAnalyzeHelper();
                }
            }
            return instance;
        }
    }

    public void analyzeClickCard(Context context, String instrumentation, String status) {
        // Two key/value pairs follow the event: instrumentation under K_INSTRUMENTATION and status
        // under K_CARD_STATUS.
        AnalyzeUtil.sendEvent(context, VipAnalyzeEventConstant.clickCard.CLICK_VIPCARD, VipAnalyzeEventConstant.clickCard.K_INSTRUMENTATION, instrumentation, VipAnalyzeEventConstant.clickCard.K_CARD_STATUS, status);
    }

    public void vipAnalyzeEscalationPerpetual(Context context, Double money) {
        AnalyzeUtil.sendEvent(context, VipAnalyzeEventConstant.vipEscalationPerpetual.VIP_ESCALATION_PERPETUAL, VipAnalyzeEventConstant.vipEscalationPerpetual.V_PRICE_ESCALATION_PERPETUAL, money);
    }

    public void vipAbolishEscalationPerpetual(Context context, Double money) {
        AnalyzeUtil.sendEvent(context, VipAnalyzeEventConstant.vipEscalationPerpetual.VIP_ABOLISH_ESCALATION_PERPETUAL, VipAnalyzeEventConstant.vipEscalationPerpetual.V_PRICE_ESCALATION_PERPETUAL, money);
    }
}
