/*
 * Rewrites each request's URL so its host is replaced by an IP that Ali HttpDNS resolved for it,
 * then continues the chain with the rewritten request. When the URL or host is empty, or no IP
 * comes back, the original request goes through unchanged.
 */
package com.beltetor.library.net.dns;

import android.content.Context;
import android.text.TextUtils;

import com.beltetor.library.utils.LogUtils;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过阿里HttpDns把请求地址中的域名替换为解析得到的Ip
 */
public class HttpDNSInterceptor implements Interceptor {

    public static final String TAG = HttpDNSInterceptor.class.getSimpleName();

    /**
     * Passed to the DNS manager on each call to obtain the HttpDNS service.
     */
    Context mContext;

    public HttpDNSInterceptor(Context context) {
        this.mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();
        URL url = originRequest.url().url();
        Response response;
        if (url == null || TextUtils.isEmpty(url.toString())) {
            response = chain.proceed(originRequest);
            return response;
        }
        String originUrl = url.toString();
        LogUtils.d("TAG_HTTPDNS", "HttpDNSInterceptor->intercept origin url:" + originUrl);
        String hostName = url.getHost();
        if (TextUtils.isEmpty(hostName)) {
            response = chain.proceed(originRequest);
            return response;
        }
        //阿里DNS通过域名得到一个真实的Ip地址
        String httpDns = TuoDnsManager.getInstance().getAliHttpDns(mContext).getIpByHost(hostName);
        LogUtils.d("TAG_HTTPDNS", "HttpDNSInterceptor->intercept httpDns = " + httpDns);
        // An empty result means HttpDNS has no IP for this host, so the unmodified request goes on
        // to the system resolver.
        if (TextUtils.isEmpty(httpDns)) {
            response = chain.proceed(originRequest);
            return response;
        }

        // replace host with ip in the origin url
        Request.Builder builder = originRequest.newBuilder();
        String dnsUrl = originUrl.replace(hostName, httpDns);
        builder.url(dnsUrl);
        LogUtils.d("TAG_HTTPDNS", "HttpDNSInterceptor->intercept the host has replaced with ip " + httpDns);
        Request newRequest = builder.build();
        LogUtils.d("TAG_HTTPDNS", "HttpDNSInterceptor->intercept dnsUrl:" + newRequest.url());
        // perform the replaced HTTP request
        response = chain.proceed(newRequest);
        return response;
    }
}
