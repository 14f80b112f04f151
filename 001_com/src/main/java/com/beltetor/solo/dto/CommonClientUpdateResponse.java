package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class CommonClientUpdateResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> updateDetailLogList;
    private String fileSize;
    private String version;
    private String fileAddress;
    private String forceUpdateTip;
    private Integer isForceUpdate;
    private String md5;
    private String versionName;

    public List<String> getUpdateDetailLogList() {
        return updateDetailLogList;
    }

    public void setUpdateDetailLogList(List<String> updateDetailLogList) {
        this.updateDetailLogList = updateDetailLogList;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    public String getForceUpdateTip() {
        return forceUpdateTip;
    }

    public void setForceUpdateTip(String forceUpdateTip) {
        this.forceUpdateTip = forceUpdateTip;
    }

    public Integer getIsForceUpdate() {
        return isForceUpdate;
    }

    public void setIsForceUpdate(Integer isForceUpdate) {
        this.isForceUpdate = isForceUpdate;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
