package com.beltetor.library.net;

import com.alibaba.fastjson.TypeReference;

/**
 * 插件使用的网络入口：请求交给 OkHttpUtils 发出，回调在主线程执行。
 */
public class NetClient {

    public static NetClient instance = new NetClient();

    private NetClient() {
    }

    public static NetClient getInstance() {
        return instance;
    }

    public void init(IOkHttpBuilder builder) {
        OkHttpUtils.getInstance().init(builder);
    }

    /**
     * @param method        GET/POST/PUT/DELETE
     * @param url           完整地址
     * @param body          请求体，序列化为 JSON；GET 时忽略
     * @param callBack      回调，可为空
     * @param cancelTag     取消用的标记，可为空
     * @param typeReference 返回 JSON 的解析类型，通常为 TuoResult&lt;T&gt;
     */
    public void request(String method, String url, Object body, OkHttpRequestCallBackBase callBack,
                        Object cancelTag, TypeReference typeReference) {
        OkHttpUtils.getInstance().sendAsync(method, url, body, callBack, cancelTag, typeReference);
    }

    public void cancel(Object cancelTag) {
        OkHttpUtils.getInstance().cancel(cancelTag);
    }
}
