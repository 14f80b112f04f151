/*
 * Groups analytics Event objects with the parameter keys and values sent alongside them, one
 * nested interface per event family. All fields are implicitly public static final.
 */
package com.beltetor.solo.plugin.pro.analyze;

import com.beltetor.library.analyze.Event;

public interface VipAnalyzeEventConstant {
    interface clickCard {
        Event CLICK_VIPCARD = new Event("CLICK_VIPCARD", "【VIP】点击落地页VIP卡片");
        String K_INSTRUMENTATION = "INSTRUMENTATION";
        String K_CARD_STATUS = "CARD_STATUS";
        String V_STATUS_WAITING_BUG = "等待购买";
        String V_STATUS_WAITING_TEST = "等待测试";
        String V_STATUS_WAITING_TO_COURSE = "等待上课";
        String V_STATUS_WAITING_SUBSCRIBE = "等待制定计划";
    }

    interface vipEscalationPerpetual {
        Event VIP_ESCALATION_PERPETUAL = new Event("VIP_ESCALATION_PERPETUAL", "【VIP】选择升级永久");
        Event VIP_ABOLISH_ESCALATION_PERPETUAL = new Event("VIP_ABOLISH_ESCALATION_PERPETUAL", "【VIP】取消升级永久 ");
        /**
         * Despite its V_ prefix, this is passed as a parameter key in VipAnalyzeHelper, paired
         * with the price.
         */
        String V_PRICE_ESCALATION_PERPETUAL = "PRICE_ESCALATION_PERPETUAL";
    }
}
