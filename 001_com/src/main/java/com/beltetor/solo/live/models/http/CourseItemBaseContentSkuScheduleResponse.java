package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemBaseContentSkuScheduleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String basicDesc;
    private String name;
    private Long planningStartTime;
    private long scheduleId;
    private Integer soldOutQuantity;

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPlanningStartTime() {
        return planningStartTime;
    }

    public void setPlanningStartTime(Long planningStartTime) {
        this.planningStartTime = planningStartTime;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }
}
