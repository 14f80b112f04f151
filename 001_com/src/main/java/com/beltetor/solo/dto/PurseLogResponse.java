package com.beltetor.solo.dto;

import java.io.Serializable;

public class PurseLogResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String amountModified;
    private Long gmtCreate;
    private Long id;
    private String unifiedTypeTitle;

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

    public String getUnifiedTypeTitle() {
        return unifiedTypeTitle;
    }

    public void setUnifiedTypeTitle(String unifiedTypeTitle) {
        this.unifiedTypeTitle = unifiedTypeTitle;
    }
}
