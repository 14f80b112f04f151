package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class OrderLog implements Serializable {
    private static final long serialVersionUID = 1L;

    private Date gmtCreate;
    private String remark;

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
