package com.beltetor.solo.selfwidget.downloadprogress;

/**
 * 下载进度控件的数据：业务类型/id、状态、进度（0-100）、出错原因
 * 状态：-3 下载失败，-2 未下载，0/1 等待中，2 下载中，3 已暂停，4/5 已下载
 */
public class DownloadProgressVO {

    private int bizType;
    private long bizId;
    private int state;
    private int progress;
    private String errorReason;

    public DownloadProgressVO() {
    }

    public DownloadProgressVO(int state) {
        this.state = state;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public long getBizId() {
        return bizId;
    }

    public void setBizId(long bizId) {
        this.bizId = bizId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
