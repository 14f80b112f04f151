/*
 * Carries the download state of one item, keyed by a business type and a business id, with an
 * optional percent, error reason and a flag that defaults to true. The four constructors fill
 * different subsets, so an unset percent stays 0 and an unset errorReason stays null.
 * parseToDownloadProgressVO copies the values into a progress object.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.selfwidget.downloadprogress.DownloadProgressVO;

/**
 * 课程下载状态
 */
public class CommonDownloadEvent {
    public int bizType;
    public long bizId;
    public int state;
    public int percent;
    public String errorReason;
    /**
     * Only the five-argument constructor can set this to false; every other constructor keeps
     * true.
     */
    public boolean isChangeFromDB = true;

    public CommonDownloadEvent(int bizType, long bizId, int state) {
        this.bizType = bizType;
        this.bizId = bizId;
        this.state = state;
    }

    public CommonDownloadEvent(int bizType, long bizId, int state, int percent) {
        this.bizType = bizType;
        this.bizId = bizId;
        this.state = state;
        this.percent = percent;
    }

    public CommonDownloadEvent(int bizType, long bizId, int state, int percent, boolean isChangeFromDB) {
        this.bizType = bizType;
        this.bizId = bizId;
        this.state = state;
        this.percent = percent;
        this.isChangeFromDB = isChangeFromDB;
    }


    public CommonDownloadEvent(int bizType, long bizId, int state, String errorReason) {
        this.bizType = bizType;
        this.bizId = bizId;
        this.state = state;
        this.errorReason = errorReason;
    }


    /**
     * Builds a new object on each call and maps percent to progress; isChangeFromDB is not carried
     * over.
     */
    public DownloadProgressVO parseToDownloadProgressVO() {
        DownloadProgressVO data = new DownloadProgressVO();
        data.setBizId(bizId);
        data.setBizType(bizType);
        data.setState(state);
        data.setProgress(percent);
        data.setErrorReason(errorReason);

        return data;
    }
}
