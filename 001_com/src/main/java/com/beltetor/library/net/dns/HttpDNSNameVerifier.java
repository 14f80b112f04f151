/*
 * Checks TLS certificates against the host of the provider's current domain instead of the
 * hostname OkHttp passes in, which after the HttpDNS rewrite is an IP address.
 */
package com.beltetor.library.net.dns;

import android.text.TextUtils;

import com.beltetor.library.utils.LogUtils;

import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 用当前服务器地址的域名校验证书，而不是请求中替换后的Ip
 */
public class HttpDNSNameVerifier implements HostnameVerifier {

    private String mHostUrl;
    private IDnsDomainProvider iDnsDomainProvider;

    public HttpDNSNameVerifier(IDnsDomainProvider iDnsDomainProvider) {
        this.iDnsDomainProvider = iDnsDomainProvider;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean verifyResult;
        // Read on every verification, so a change of current domain applies to the next handshake.
        this.mHostUrl = iDnsDomainProvider.getCurrentDomain();
        if (!TextUtils.isEmpty(mHostUrl)) {
            try {
                URL url = new URL(mHostUrl);
                String host = url.getHost();
                LogUtils.d("TAG_HTTPDNS", "HttpDNSNameVerifier->verify host = " + host);
                // The platform default verifier does the actual certificate match; an empty host
                // fails outright.
                verifyResult = (!TextUtils.isEmpty(host)) && HttpsURLConnection
                        .getDefaultHostnameVerifier().verify(host, session);
                LogUtils.d("TAG_HTTPDNS", "HttpDNSNameVerifier->verifyResult " + verifyResult);
            } catch (Exception e) {
                verifyResult = false;
                e.printStackTrace();

            }
        } else {
            LogUtils.d("TAG_HTTPDNS", "HttpDNSNameVerifier->verifyResult serverurl为空");
            verifyResult = false;
        }
        return verifyResult;
    }


    public interface IDnsDomainProvider {
        String getCurrentDomain();
    }

}
