package com.beltetor.solo.dto;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;


    private String apiVersion;
    private String versionName;
    private String versionCode;
    private String deviceModel;

    public DeviceInfo() {
    }

    public DeviceInfo(Object apiVersion, String versionName, Object versionCode, String deviceModel) {
        this.apiVersion = String.valueOf(apiVersion);
        this.versionName = versionName;
        this.versionCode = String.valueOf(versionCode);
        this.deviceModel = deviceModel;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }
}
