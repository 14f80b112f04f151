// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

import com.tencent.imsdk.standin.MainThread;

public class TIMVideo {
    private String path;

    public void getVideo(String targetPath, TIMCallBack cb) {
        MainThread.copy(path, targetPath, cb);
    }
}
