package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class RegisterResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Date> registerDayList;
    private Integer isRegistered;
    private Long pointNext;
    private Long pointToday;
    private Long registerDayTotal;
    private Long registerDays;

    public List<Date> getRegisterDayList() {
        return registerDayList;
    }

    public void setRegisterDayList(List<Date> registerDayList) {
        this.registerDayList = registerDayList;
    }

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }

    public Long getPointNext() {
        return pointNext;
    }

    public void setPointNext(Long pointNext) {
        this.pointNext = pointNext;
    }

    public Long getPointToday() {
        return pointToday;
    }

    public void setPointToday(Long pointToday) {
        this.pointToday = pointToday;
    }

    public Long getRegisterDayTotal() {
        return registerDayTotal;
    }

    public void setRegisterDayTotal(Long registerDayTotal) {
        this.registerDayTotal = registerDayTotal;
    }

    public Long getRegisterDays() {
        return registerDays;
    }

    public void setRegisterDays(Long registerDays) {
        this.registerDays = registerDays;
    }
}
