package com.beltetor.solo.dto;

import java.io.Serializable;

public class OutGuideItemTradeSuccessRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer guideSource;
    private Long itemId;
    private String outItemId;
    private Long userId;
    private String outNo;

    public Integer getGuideSource() {
        return guideSource;
    }

    public void setGuideSource(Integer guideSource) {
        this.guideSource = guideSource;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getOutItemId() {
        return outItemId;
    }

    public void setOutItemId(String outItemId) {
        this.outItemId = outItemId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getOutNo() {
        return outNo;
    }

    public void setOutNo(String outNo) {
        this.outNo = outNo;
    }
}
