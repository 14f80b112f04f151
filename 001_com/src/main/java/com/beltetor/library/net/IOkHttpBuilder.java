package com.beltetor.library.net;

import okhttp3.OkHttpClient;

/**
 * 网络库初始化时由应用提供的 OkHttp 配置。
 */
public interface IOkHttpBuilder {

    /** 缓存目录 */
    String cachePath();

    /** 缓存大小，单位 MB */
    int cacheSize();

    /** 添加拦截器 */
    void addInterceptors(OkHttpClient.Builder builder);

    /** 读超时，单位秒 */
    int readTimeOut();

    /** 连接超时，单位秒 */
    int connectTimeOut();
}
