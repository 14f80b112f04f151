/*
 * Installs the HttpDNS pair on an OkHttp builder: the interceptor that swaps hosts for IPs and the
 * verifier that checks certificates against the provider's domain.
 */
package com.beltetor.library.net.dns;

import android.content.Context;

import okhttp3.OkHttpClient;

public class HttpDnsHelper {
    public static final String TAG = HttpDnsHelper.class.getSimpleName();
    /**
     * @explain 上下文
     */
    private Context mContext;
    /**
     * @explain 地址
     */
    private HttpDNSNameVerifier.IDnsDomainProvider mHostUrl;


    public HttpDnsHelper(Context context, HttpDNSNameVerifier.IDnsDomainProvider hostUrl) {
        this.mContext = context;
        this.mHostUrl = hostUrl;
    }

    /**
     * Call before building the client; both settings apply only to clients built afterwards from
     * this builder.
     */
    public void setupDNS(OkHttpClient.Builder builder) {
        builder.interceptors().add(new HttpDNSInterceptor(mContext));
        builder.hostnameVerifier(new HttpDNSNameVerifier(mHostUrl));
    }
}
