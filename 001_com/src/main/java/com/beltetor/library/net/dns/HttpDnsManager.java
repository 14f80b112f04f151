package com.beltetor.library.net.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

/**
 * HTTPDNS 服务入口，实现见 TuoDnsManager。
 */
public class HttpDnsManager {

    private static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化失败时为 null
     */
    public HttpDnsService getHttpDnsService(Context context) {
        return TuoDnsManager.getInstance().getAliHttpDns(context);
    }
}
