// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.standin.MainThread;

import java.util.UUID;

public class TIMFileElem extends TIMElem {
    private String path;
    private String uuid = "";

    public TIMFileElem() {
        type = TIMElemType.File;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    void prepareForSend() {
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
        }
    }

    public void getToFile(String targetPath, TIMCallBack cb) {
        MainThread.copy(path, targetPath, cb);
    }
}
