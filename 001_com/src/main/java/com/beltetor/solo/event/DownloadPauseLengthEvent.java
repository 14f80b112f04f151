/*
 * Carries pause details and turns the downloaded length into a percentage of a total supplied by
 * the caller.
 */
package com.beltetor.solo.event;

public class DownloadPauseLengthEvent {
    private int pauseType; //暂停类型
    private long downloadLength; //已经下载的长度
    private int progress;
    private String cause; //下载错误关键字
    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    public void setDownloadLength(long downloadLength) {
        this.downloadLength = downloadLength;
    }

    /**
     * Truncates toward zero and also stores the result in progress: 512 of 2048 gives 25, and 2047
     * of 2048 gives 99. A total of 0 gives Integer.MAX_VALUE for a positive length, or 0 when both
     * are 0.
     */
    public int getProgress(long totalCntLength) {
        progress = Double.valueOf((downloadLength * 1.0 / totalCntLength) * 100).intValue();
        return progress;
    }


    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
