/*
 * Generic request callback that delivers either result data or a failure code with a message.
 */
package com.beltetor.chatview.view.chatroom.provider;

/**
 * 请求数据接口回调
 *
 * @param <T> 返回数据类型
 */
public interface OnActionCallBack<T> {

    void success(T data);

    void failed(int responseCode, String responseMsg);

}
