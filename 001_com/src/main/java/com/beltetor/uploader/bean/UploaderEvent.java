package com.beltetor.uploader.bean;

/**
 * 上传状态事件，经 EventBus 发出
 */
public class UploaderEvent {
    public static final int STATUS_START = 0;
    public static final int STATUS_PROGRESS = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_CANCEL = -2;

    public UploadParentTask task;
    /**
     * 0 开始，1 上传中，2 完成，-1 失败，-2 取消
     */
    public int status;
    /**
     * 总进度，0 到 1
     */
    public double percent;

    public UploaderEvent(UploadParentTask task, int status, double percent) {
        this.task = task;
        this.status = status;
        this.percent = percent;
    }
}
