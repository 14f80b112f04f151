package com.beltetor.solo.dto;

import java.io.Serializable;

public class QrCodeLoginRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String deviceId;
    private Integer deviceType;
    private Long userId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
