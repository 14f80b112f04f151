package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class CreateClientLogRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private String clientVersion;
    private String device;
    private String downloadIp;
    private String downloadUrl;
    private String errorMsg;
    private String httpDnsIps;
    private String ip;
    private String localDnsIps;
    private String os;
    private Long userId;

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getDownloadIp() {
        return downloadIp;
    }

    public void setDownloadIp(String downloadIp) {
        this.downloadIp = downloadIp;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getHttpDnsIps() {
        return httpDnsIps;
    }

    public void setHttpDnsIps(String httpDnsIps) {
        this.httpDnsIps = httpDnsIps;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getLocalDnsIps() {
        return localDnsIps;
    }

    public void setLocalDnsIps(String localDnsIps) {
        this.localDnsIps = localDnsIps;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
