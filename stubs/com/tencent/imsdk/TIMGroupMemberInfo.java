// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

public class TIMGroupMemberInfo {
    private final String user;

    public TIMGroupMemberInfo(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }
}
