package com.beltetor.solo.dto;

import java.io.Serializable;

public class TvLoginRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long deviceId;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }
}
