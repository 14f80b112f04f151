package com.beltetor.solo.vip.dto;

import java.io.Serializable;

public class VipService implements Serializable {
    private static final long serialVersionUID = 1L;

    private String icon;
    private com.beltetor.solo.dto.MusicalPreferencesResponse.Service service;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public com.beltetor.solo.dto.MusicalPreferencesResponse.Service getService() {
        return service;
    }

    public void setService(com.beltetor.solo.dto.MusicalPreferencesResponse.Service service) {
        this.service = service;
    }
}
