// Stand-in for the Tencent IM SDK 3.x API: only the members the app uses; messages travel in-process.
package com.tencent.imsdk;

public class TIMVideoElem extends TIMElem {
    private String snapshotPath;
    private final TIMVideo videoInfo = new TIMVideo();

    public TIMVideoElem() {
        type = TIMElemType.Video;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }
}
