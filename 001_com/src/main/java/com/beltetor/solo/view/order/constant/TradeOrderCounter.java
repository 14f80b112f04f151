package com.beltetor.solo.view.order.constant;

import java.io.Serializable;

/**
 * 订单数量统计: 待支付、待评价的订单数
 */
public class TradeOrderCounter implements Serializable {

    private int waitPayOrderCount;
    private int waitEvaluateCount;

    public int getWaitPayOrderCount() {
        return waitPayOrderCount;
    }

    public void setWaitPayOrderCount(int waitPayOrderCount) {
        this.waitPayOrderCount = waitPayOrderCount;
    }

    public int getWaitEvaluateCount() {
        return waitEvaluateCount;
    }

    public void setWaitEvaluateCount(int waitEvaluateCount) {
        this.waitEvaluateCount = waitEvaluateCount;
    }
}
