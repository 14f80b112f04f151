// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDns): the service is not reachable, so the stand-in
// resolves nothing: getIpByHost answers null and callers fall back to system DNS.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HttpDns {

    private static volatile HttpDnsService sService;

    public static HttpDnsService getService(Context context, String accountId) {
        if (sService == null) {
            synchronized (HttpDns.class) {
                if (sService == null) {
                    sService = new Unresolving();
                }
            }
        }
        return sService;
    }

    private static final class Unresolving implements HttpDnsService {
        private volatile DegradationFilter filter;
        private volatile List<String> preResolveHosts = Collections.emptyList();

        @Override
        public void setDegradationFilter(DegradationFilter filter) {
            this.filter = filter;
        }

        @Override
        public void setPreResolveHosts(ArrayList<String> hostList) {
            preResolveHosts = hostList == null ? Collections.<String>emptyList() : new ArrayList<>(hostList);
        }

        @Override
        public String getIpByHost(String host) {
            return null;
        }
    }
}
