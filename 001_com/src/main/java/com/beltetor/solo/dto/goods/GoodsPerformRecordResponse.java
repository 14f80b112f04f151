package com.beltetor.solo.dto.goods;

import java.io.Serializable;

public class GoodsPerformRecordResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String recentPerformTime;
    private Long lastScheduleId;
    private Integer performStatus;
    private Integer skuType;
    private Long finishedPerformCount;
    private Long totalPerformCount;

    public String getRecentPerformTime() {
        return recentPerformTime;
    }

    public void setRecentPerformTime(String recentPerformTime) {
        this.recentPerformTime = recentPerformTime;
    }

    public Long getLastScheduleId() {
        return lastScheduleId;
    }

    public void setLastScheduleId(Long lastScheduleId) {
        this.lastScheduleId = lastScheduleId;
    }

    public Integer getPerformStatus() {
        return performStatus;
    }

    public void setPerformStatus(Integer performStatus) {
        this.performStatus = performStatus;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Long getFinishedPerformCount() {
        return finishedPerformCount;
    }

    public void setFinishedPerformCount(Long finishedPerformCount) {
        this.finishedPerformCount = finishedPerformCount;
    }

    public Long getTotalPerformCount() {
        return totalPerformCount;
    }

    public void setTotalPerformCount(Long totalPerformCount) {
        this.totalPerformCount = totalPerformCount;
    }
}
