package com.beltetor.uploader.util.network.http;

public interface CommonSubscriberListener<T> {

    void onSuccess(T result, String msg);

    void onBizError(HttpResult httpResult);

    void onSystemError(int code, String msg);
}
