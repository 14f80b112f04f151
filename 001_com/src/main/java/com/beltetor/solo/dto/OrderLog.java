package com.beltetor.solo.dto;

import java.io.Serializable;

public class OrderLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long gmtCreate;
    private String remark;

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
