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
    private List httpDnsIps;
    private String ip;
    private List localDnsIps;
    private List os;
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

    public List getHttpDnsIps() {
        return httpDnsIps;
    }

    public void setHttpDnsIps(List httpDnsIps) {
        this.httpDnsIps = httpDnsIps;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public List getLocalDnsIps() {
        return localDnsIps;
    }

    public void setLocalDnsIps(List localDnsIps) {
        this.localDnsIps = localDnsIps;
    }

    public List getOs() {
        return os;
    }

    public void setOs(List os) {
        this.os = os;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
