package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.Money;
import java.io.Serializable;

public class CourseItemSkuResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer isCanSetRecordSku;
    private Integer limitQuantity;
    private String scheduleName;
    private String scheduleSequenceDesc;
    private Integer soldOutQuantity;
    private Money umpPrice;

    public Integer getIsCanSetRecordSku() {
        return isCanSetRecordSku;
    }

    public void setIsCanSetRecordSku(Integer isCanSetRecordSku) {
        this.isCanSetRecordSku = isCanSetRecordSku;
    }

    public Integer getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Integer limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleSequenceDesc() {
        return scheduleSequenceDesc;
    }

    public void setScheduleSequenceDesc(String scheduleSequenceDesc) {
        this.scheduleSequenceDesc = scheduleSequenceDesc;
    }

    public Integer getSoldOutQuantity() {
        return soldOutQuantity;
    }

    public void setSoldOutQuantity(Integer soldOutQuantity) {
        this.soldOutQuantity = soldOutQuantity;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }
}
