package com.beltetor.solo.net;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.IOkHttpBuilder;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 宿主的 OkHttp 配置: 缓存目录和大小, 超时, 请求头
 */
public class HttpBuilder implements IOkHttpBuilder {

    private static final int DEFAULT_TIMEOUT = 10;
    private static final int CACHE_SIZE_MB = 10;

    @Override
    public String cachePath() {
        return AppHolder.getContext().getCacheDir() + File.separator + "httpCache";
    }

    @Override
    public int cacheSize() {
        return CACHE_SIZE_MB;
    }

    @Override
    public void addInterceptors(OkHttpClient.Builder builder) {
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                String agent = original.header("User-Agent");
                Request request = original.newBuilder()
                        .header("User-Agent", (agent == null ? "" : agent) + FingerHttpClientInfo.getCommonAgent())
                        .build();
                return chain.proceed(request);
            }
        });
    }

    @Override
    public int readTimeOut() {
        return DEFAULT_TIMEOUT;
    }

    @Override
    public int connectTimeOut() {
        return DEFAULT_TIMEOUT;
    }
}
