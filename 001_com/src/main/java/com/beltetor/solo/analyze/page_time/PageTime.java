package com.beltetor.solo.analyze.page_time;

/**
 * 上报的一条页面停留时间
 */
public class PageTime {

    private long bizId;
    private long bizType;
    private long totalTime;

    public PageTime(long bizId, long bizType, long totalTime) {
        this.bizId = bizId;
        this.bizType = bizType;
        this.totalTime = totalTime;
    }

    public long getBizId() {
        return bizId;
    }

    public long getBizType() {
        return bizType;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
