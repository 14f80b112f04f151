// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

public enum TIMSNSSystemType {
    TIM_SNS_SYSTEM_ADD_BLACKLIST,
    TIM_SNS_SYSTEM_DEL_BLACKLIST
}
