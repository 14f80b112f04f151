package com.beltetor.solo.dto;

import java.io.Serializable;

public class IncPointMissionDes implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amount;
    private Integer confType;
    private String countEnd;
    private String coverPath;
    private Integer cycleType;
    private String name;

    public Money getAmount() {
        return amount;
    }

    public void setAmount(Money amount) {
        this.amount = amount;
    }

    public Integer getConfType() {
        return confType;
    }

    public void setConfType(Integer confType) {
        this.confType = confType;
    }

    public String getCountEnd() {
        return countEnd;
    }

    public void setCountEnd(String countEnd) {
        this.countEnd = countEnd;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Integer getCycleType() {
        return cycleType;
    }

    public void setCycleType(Integer cycleType) {
        this.cycleType = cycleType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
