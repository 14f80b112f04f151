package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;

public class PurseLogResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Money amountModified;
    private Date gmtCreate;
    private Long id;
    private String unifiedTypeTitle;

    public Money getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(Money amountModified) {
        this.amountModified = amountModified;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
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
