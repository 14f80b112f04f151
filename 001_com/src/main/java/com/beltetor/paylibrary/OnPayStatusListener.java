package com.beltetor.paylibrary;

/**
 * 支付回调
 *
 */

public interface OnPayStatusListener {
    /**
     * 支付成功返回
     *
     * @param status
     * @param msg
     */
    void paySuccess(String status, String msg);

    /**
     * 支付取消返回
     *
     * @param status
     * @param msg
     */
    void payCancel(String status, String msg);

    /**
     * 支付失败返回
     *
     * @param status
     * @param msg
     */
    void payFail(String status, String msg);
}
