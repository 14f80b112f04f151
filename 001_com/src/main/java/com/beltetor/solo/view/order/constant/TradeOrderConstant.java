/*
 * Integer codes for trade order states, plus sub-states that refine a main state. The order list
 * screens build their queries from these values: status 0 for unpaid orders, and status 3 with
 * sub-status 1 for orders awaiting evaluation.
 */
package com.beltetor.solo.view.order.constant;

public interface TradeOrderConstant {

    interface TradeOrderStatus {

        /**
         * 待支付
         */
        int WAIT_PAY = 0;
        /**
         * 待发货
         */
        int WAIT_CONSIGN = 1;
        /**
         * 待确认
         */
        int WAIT_CONFIRM = 2;

        /**
         * 成功完成交易
         */
        int TRADE_SUCCESS = 3;

        /**
         * 正在处理中
         */
        int HANDLING = 100;
        /**
         * 关闭
         */
        int CLOSED = 101;
        /**
         * 过期
         */
        int EXPIRE = -99;

        /**
         * 已删除
         */
        int DELETED = -100;
    }


    /**
     * A sub-status qualifies a main status and is sent alongside it, never on its own.
     */
    interface TradeOrderSubStatus {

        /**
         * 等待评价
         */
        int WAIT_EVALUATE = 1;

        /**
         * 改价
         */
        int CHANGE_SKU = 2;
    }

}
