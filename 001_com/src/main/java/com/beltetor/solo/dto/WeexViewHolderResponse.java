package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Map;

public class WeexViewHolderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> extendInfo;

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }
}
