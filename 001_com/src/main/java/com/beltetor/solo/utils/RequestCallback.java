package com.beltetor.solo.utils;

import android.content.Context;

import com.beltetor.library.net.OkHttpRequestCallBackBase;

/**
 * 业务请求回调: 成功时 onBizSuccess 收到解析后的数据, 失败交给 OkHttpRequestCallBack 的默认处理
 */
public abstract class RequestCallback<T> extends OkHttpRequestCallBack<T> {

    public RequestCallback() {
        super();
    }

    public RequestCallback(Context context) {
        super(context);
    }

    @Override
    public RequestCallback<T> addAfterCallbackListener(OkHttpRequestCallBackBase.AfterCallbackListener afterCallbackListener) {
        super.addAfterCallbackListener(afterCallbackListener);
        return this;
    }

    @Override
    public RequestCallback<T> setCacheResult(boolean isCacheResult) {
        super.setCacheResult(isCacheResult);
        return this;
    }
}
