package com.beltetor.partner.net;

import android.text.TextUtils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.utils.DeviceUtils;
import com.beltetor.partner.user.AccountManagerPartner;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给陪练端的每个请求加公共请求头：登录令牌、设备 id、版本号、来源。
 * 请求里已经带了的同名请求头不覆盖。
 */
public class HttpHeaderInterceptorPartner implements Interceptor {

    /** 陪练端的来源标识，与 Weex 的 AppModule.getAppInfo 一致 */
    private static final String APP_SOURCE = "2";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = AccountManagerPartner.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
            builder.header("Authorization", "bearer " + token);
        }
        addIfAbsent(request, builder, "DID", DeviceUtils.getDeviceId(AppHolder.getApplication()));
        addIfAbsent(request, builder, "version", DeviceUtils.getVersionName());
        addIfAbsent(request, builder, "source", APP_SOURCE);
        return chain.proceed(builder.build());
    }

    private static void addIfAbsent(Request request, Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(value) && request.header(name) == null) {
            builder.header(name, value);
        }
    }
}
