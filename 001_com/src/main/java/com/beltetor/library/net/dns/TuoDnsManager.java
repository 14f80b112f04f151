/*
 * Holds a lazily created singleton that hands out the Ali HttpDNS service, configuring it with a
 * proxy-based degradation filter and a pre-resolve host list each time it is fetched.
 * detectIfProxyExist decides degradation from the JVM proxy properties or, before Android 4.0,
 * from android.net.Proxy.
 */
package com.beltetor.library.net.dns;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.httpdns.DegradationFilter;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

public class TuoDnsManager {
    private static TuoDnsManager tuoDnsManager;
    private final String accountID = "YOUR_HTTPDNS_ACCOUNT_ID";
    private final String[] TEST_URL = new String[]{"http://training.app.example", "http://cdn.example"};
    private final String[] PRE_RESOLVE_URL = new String[]{"https://www.app.example"};

    private HttpDnsService httpdns = null;

    private TuoDnsManager() {
    }

    public static TuoDnsManager getInstance() {
        if (tuoDnsManager == null) {
            tuoDnsManager = new TuoDnsManager();
        }
        return tuoDnsManager;
    }

    /**
     * 获取Ali HttpDns，初始化失败时返回null
     */
    public HttpDnsService getAliHttpDns(final Context ctx) {
        try {
            // getService is called and reconfigured on every call, so the filter and pre-resolve
            // list are reapplied each time the interceptor asks for the service.
            httpdns = HttpDns.getService(ctx, accountID);
            // 这里设置降级的逻辑
            DegradationFilter filter = new DegradationFilter() {
                @Override
                public boolean shouldDegradeHttpDNS(String hostName) {
                    //告知不使用 HTTPDNS
                    return detectIfProxyExist(ctx);
                }
            };
            httpdns.setDegradationFilter(filter);
            // 设置预解析
            httpdns.setPreResolveHosts(new ArrayList<>(Arrays.asList(PRE_RESOLVE_URL)));
        } catch (Exception e) {
            // On an Exception the field is cleared and the message reported to the analytics
            // agent, so callers get null.
            httpdns = null;
            MobclickAgent.reportError(ctx, "aliDNS::" + e.getMessage());

        } catch (Throwable e) {
            // Other Throwables return whatever service getService had produced before the failure.
            return httpdns;
        }
        return httpdns;
    }

    /**
     * 检测是否设置了代理
     */
    public static boolean detectIfProxyExist(Context ctx) {
        boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyHost;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyHost = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1: host proxy.local with no port gives false, while
            // a host with port 8080 gives true.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyHost = Proxy.getHost(ctx);
            proxyPort = Proxy.getPort(ctx);
        }
        return (proxyHost != null && proxyPort != -1);
    }

}
