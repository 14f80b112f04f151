package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class PurseLogDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<OrderLog> orderLogs;
    private Money amountAfter;
    private String bizName;
    private String extendDesc;
    private Money amountModified;
    private Date gmtCreate;
    private String outerOrderId;
    private String tradeChannelDesc;
    private String unifiedTypeTitle;

    public List<OrderLog> getOrderLogs() {
        return orderLogs;
    }

    public void setOrderLogs(List<OrderLog> orderLogs) {
        this.orderLogs = orderLogs;
    }

    public Money getAmountAfter() {
        return amountAfter;
    }

    public void setAmountAfter(Money amountAfter) {
        this.amountAfter = amountAfter;
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public String getExtendDesc() {
        return extendDesc;
    }

    public void setExtendDesc(String extendDesc) {
        this.extendDesc = extendDesc;
    }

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

    public String getOuterOrderId() {
        return outerOrderId;
    }

    public void setOuterOrderId(String outerOrderId) {
        this.outerOrderId = outerOrderId;
    }

    public String getTradeChannelDesc() {
        return tradeChannelDesc;
    }

    public void setTradeChannelDesc(String tradeChannelDesc) {
        this.tradeChannelDesc = tradeChannelDesc;
    }

    public String getUnifiedTypeTitle() {
        return unifiedTypeTitle;
    }

    public void setUnifiedTypeTitle(String unifiedTypeTitle) {
        this.unifiedTypeTitle = unifiedTypeTitle;
    }
}
