/*
 * Like IMCallBack, except success delivers a result of type T.
 */
package com.beltetor.imlibrary.im.listener;

public interface IMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T data);
}
