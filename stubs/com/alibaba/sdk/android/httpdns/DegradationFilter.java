// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns.DegradationFilter): says when to skip HTTPDNS for a host.
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {

    boolean shouldDegradeHttpDNS(String hostName);
}
