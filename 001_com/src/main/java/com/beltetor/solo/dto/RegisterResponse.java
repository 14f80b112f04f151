package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class RegisterResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List registerDayList;
    private Integer isRegistered;
    private String pointNext;
    private String pointToday;
    private Long registerDayTotal;
    private Long registerDays;

    public List getRegisterDayList() {
        return registerDayList;
    }

    public void setRegisterDayList(List registerDayList) {
        this.registerDayList = registerDayList;
    }

    public Integer getIsRegistered() {
        return isRegistered;
    }

    public void setIsRegistered(Integer isRegistered) {
        this.isRegistered = isRegistered;
    }

    public String getPointNext() {
        return pointNext;
    }

    public void setPointNext(String pointNext) {
        this.pointNext = pointNext;
    }

    public String getPointToday() {
        return pointToday;
    }

    public void setPointToday(String pointToday) {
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
