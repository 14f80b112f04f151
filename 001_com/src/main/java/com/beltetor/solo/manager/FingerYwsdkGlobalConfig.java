/*
 * Supplies the IM SDK global configuration with auto login turned off, as a lazily created
 * singleton built with a null pointcut.
 */
package com.beltetor.solo.manager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

public class FingerYwsdkGlobalConfig extends YWSDKGlobalConfig {

    public static volatile FingerYwsdkGlobalConfig mInstance = null;

    private FingerYwsdkGlobalConfig(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock ensure
     * that only one instance is ever constructed.
     */
    public static FingerYwsdkGlobalConfig getInstance(){
        if (null==mInstance) {
            synchronized (FingerYwsdkGlobalConfig.class) {
                if (null==mInstance) {
                    mInstance = new FingerYwsdkGlobalConfig(null);
                }
            }
        }
        return mInstance;
    }


    @Override
    public boolean enableAutoLogin() {
        return false;
    }
}
