package com.beltetor.solo.event;

/**
 * 订单列表刷新; type 标明触发刷新的操作
 */
public class OrderRefreshEvent {
    private int type;

    public OrderRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
