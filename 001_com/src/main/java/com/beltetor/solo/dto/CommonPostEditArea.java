package com.beltetor.solo.dto;

import java.io.Serializable;

public class CommonPostEditArea implements Serializable {
    private static final long serialVersionUID = 1L;

    private String desc;
    private int areaIndex;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }
}
