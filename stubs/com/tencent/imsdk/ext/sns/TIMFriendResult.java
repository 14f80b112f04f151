// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk.ext.sns;

public class TIMFriendResult {
    private final String identifier;
    private final long resultCode;

    public TIMFriendResult(String identifier, long resultCode) {
        this.identifier = identifier;
        this.resultCode = resultCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getResultCode() {
        return resultCode;
    }
}
