package com.beltetor.solo.vip.dto;

import java.io.Serializable;

public class VipService implements Serializable {
    private static final long serialVersionUID = 1L;

    private String icon;
    private String service;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
