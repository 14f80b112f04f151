package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.Date;

public class CourseItemBaseContentSkuScheduleResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String basicDesc;
    private String name;
    private Date planningStartTime;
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

    public Date getPlanningStartTime() {
        return planningStartTime;
    }

    public void setPlanningStartTime(Date planningStartTime) {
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
