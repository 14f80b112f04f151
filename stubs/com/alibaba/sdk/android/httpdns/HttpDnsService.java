// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns.HttpDnsService): host to IP lookups over HTTP.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {

    void setDegradationFilter(DegradationFilter filter);

    void setPreResolveHosts(ArrayList<String> hostList);

    /** The IP for the host, or null when none is known (callers then use the system resolver). */
    String getIpByHost(String host);
}
