package com.beltetor.solo.net;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.global.EnvironmentUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit 服务的入口: 以当前环境的服务端地址为 baseUrl, 复用 OkHttpUtils 的 client,
 * 请求和返回用 fastjson 转换; 切换环境后 resetServer 重新创建
 */
public class RetrofitProvider {

    private static volatile RetrofitProvider instance;

    private final Retrofit retrofit;

    public static RetrofitProvider getInstance() {
        if (instance == null) {
            synchronized (RetrofitProvider.class) {
                if (instance == null) {
                    instance = new RetrofitProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 服务端地址变化后调用, 下次 getInstance 按新地址创建
     */
    public static void resetServer() {
        synchronized (RetrofitProvider.class) {
            instance = null;
        }
    }

    private RetrofitProvider() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (client == null) {
            client = new OkHttpClient();
        }
        String baseUrl = EnvironmentUtils.getServerUrl();
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static class FastJsonConverterFactory extends Converter.Factory {

        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return JSON.parseObject(value.string(), type);
                    } finally {
                        value.close();
                    }
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
                }
            };
        }
    }
}
