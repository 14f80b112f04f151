package com.beltetor.solo.dto;

import java.io.Serializable;

public class LogisticsOrderResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String logisticsCompanyName;
    private Money logisticsFee;
    private String logisticsNo;

    public String getLogisticsCompanyName() {
        return logisticsCompanyName;
    }

    public void setLogisticsCompanyName(String logisticsCompanyName) {
        this.logisticsCompanyName = logisticsCompanyName;
    }

    public Money getLogisticsFee() {
        return logisticsFee;
    }

    public void setLogisticsFee(Money logisticsFee) {
        this.logisticsFee = logisticsFee;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }
}
