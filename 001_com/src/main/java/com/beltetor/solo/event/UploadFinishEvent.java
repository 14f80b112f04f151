package com.beltetor.solo.event;

/**
 * 一个上传任务结束; haveMore 表示还有任务在排队
 */
public class UploadFinishEvent {
    public boolean haveMore;

    public UploadFinishEvent(boolean haveMore) {
        this.haveMore = haveMore;
    }
}
