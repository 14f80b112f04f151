/*
 * Creates one HttpDnsHelper per instance, bound to the application from AppHolder. Its domain
 * provider rebuilds the current server address from ResStringUtil on every query, and the getter
 * hands the helper out.
 */
package com.beltetor.solo.utils;

import com.beltetor.library.AppHolder;
import com.beltetor.library.net.dns.HttpDNSNameVerifier;
import com.beltetor.library.net.dns.HttpDnsHelper;

public class OkHttpHelper {

    HttpDnsHelper mHttpDnsHelper;

    public OkHttpHelper(){
        mHttpDnsHelper = new HttpDnsHelper(AppHolder.getApplication(), new HttpDNSNameVerifier.IDnsDomainProvider() {
            @Override
            public String getCurrentDomain() {
                return ResStringUtil.getServerBuilder().toString();
            }
        });
    }

    public HttpDnsHelper getHttpDnsHelper(){
        return mHttpDnsHelper;
    }
}
