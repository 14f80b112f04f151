package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserFreezeLogResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String amountModified;
    private Long gmtCreate;
    private Long id;
    private String subTypeTitle;

    public String getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(String amountModified) {
        this.amountModified = amountModified;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSubTypeTitle() {
        return subTypeTitle;
    }

    public void setSubTypeTitle(String subTypeTitle) {
        this.subTypeTitle = subTypeTitle;
    }
}
