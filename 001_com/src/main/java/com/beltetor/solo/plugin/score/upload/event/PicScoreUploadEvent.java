package com.beltetor.solo.plugin.score.upload.event;

/**
 * 图片曲谱上传结束的事件：成功时带新曲谱 id，失败时带原因
 */
public class PicScoreUploadEvent {
    private boolean success;
    private long scoreId;
    private String message;

    public PicScoreUploadEvent(boolean success, long scoreId) {
        this.success = success;
        this.scoreId = scoreId;
    }

    public PicScoreUploadEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getScoreId() {
        return scoreId;
    }

    public String getMessage() {
        return message;
    }
}
