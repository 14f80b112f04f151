package com.beltetor.paylibrary;

/**
 * 支付行为
 *
 */
public interface IPayAction {
    /**
     * 支付行为
     */
    void doPay();
}
