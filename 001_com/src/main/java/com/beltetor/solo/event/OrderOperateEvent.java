package com.beltetor.solo.event;

/**
 * CANCEL, CONFIRM and PAY_SUCCESS are the operate codes, but the constructor accepts any int.
 */
public class OrderOperateEvent {

    public static final int CANCEL = 1;
    public static final int CONFIRM = 2;
    public static final int PAY_SUCCESS = 3;

    public int operate;
    public String orderCode;

    public OrderOperateEvent(int operate, String orderCode) {
        this.operate = operate;
        this.orderCode = orderCode;
    }

}
