package com.beltetor.solo.dto;

import java.io.Serializable;

public class PointRateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long pointAmount;
    private float pointRate;
    private RegisterResponse registerResponse;

    public long getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(long pointAmount) {
        this.pointAmount = pointAmount;
    }

    public float getPointRate() {
        return pointRate;
    }

    public void setPointRate(float pointRate) {
        this.pointRate = pointRate;
    }

    public RegisterResponse getRegisterResponse() {
        return registerResponse;
    }

    public void setRegisterResponse(RegisterResponse registerResponse) {
        this.registerResponse = registerResponse;
    }
}
