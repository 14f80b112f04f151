// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

public class TIMSNSSystemElem extends TIMElem {
    private TIMSNSSystemType subType;

    public TIMSNSSystemElem() {
        type = TIMElemType.SNSTips;
    }

    public TIMSNSSystemType getSubType() {
        return subType;
    }
}
