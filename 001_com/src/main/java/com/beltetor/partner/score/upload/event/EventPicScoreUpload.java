package com.beltetor.partner.score.upload.event;

/**
 * 曲谱图片上传结束的事件：是否成功和提示文字。
 */
public class EventPicScoreUpload {
    private final boolean success;
    private final String message;

    public EventPicScoreUpload(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
