package com.beltetor.uploader.util.network.http;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把 HttpResult 分成成功、业务错误（status 非 0）与系统错误（网络/HTTP 异常）三种回调
 */
public class CommonSubscriber<T> extends Subscriber<HttpResult<T>> {
    private final CommonSubscriberListener<T> mListener;

    public CommonSubscriber(CommonSubscriberListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        mListener.onSystemError(code, e.getMessage());
    }

    @Override
    public void onNext(HttpResult<T> result) {
        if (result == null) {
            mListener.onSystemError(-1, "empty response");
        } else if (result.isSuccess()) {
            mListener.onSuccess(result.getRes(), result.getMsg());
        } else {
            mListener.onBizError(result);
        }
    }
}
