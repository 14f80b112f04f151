// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    public TIMUserConfigMsgExt enableAutoReport(boolean enable) {
        extras.put("autoReport", enable);
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        extras.put("readReceipt", enable);
        return this;
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        extras.put("storage", enable);
        return this;
    }
}
