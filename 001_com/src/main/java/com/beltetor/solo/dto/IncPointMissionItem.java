package com.beltetor.solo.dto;

import java.io.Serializable;

public class IncPointMissionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long amountModified;
    private String amountModifiedStr;
    private String gmtCreateStr;
    private String logDesc;

    public long getAmountModified() {
        return amountModified;
    }

    public void setAmountModified(long amountModified) {
        this.amountModified = amountModified;
    }

    public String getAmountModifiedStr() {
        return amountModifiedStr;
    }

    public void setAmountModifiedStr(String amountModifiedStr) {
        this.amountModifiedStr = amountModifiedStr;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public String getLogDesc() {
        return logDesc;
    }

    public void setLogDesc(String logDesc) {
        this.logDesc = logDesc;
    }
}
