// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.standin.MainThread;

public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;
    private String uuid = "";

    public TIMSoundElem() {
        type = TIMElemType.Sound;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    public void getSoundToFile(String targetPath, TIMCallBack cb) {
        MainThread.copy(path, targetPath, cb);
    }
}
