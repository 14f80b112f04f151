// Stand-in for Alibaba OpenIM (com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig): global switches of the IM kit.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class YWSDKGlobalConfig {

    protected final Pointcut pointcut;

    public YWSDKGlobalConfig(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    /** Whether the kit logs in again by itself with the last account. */
    public boolean enableAutoLogin() {
        return true;
    }
}
