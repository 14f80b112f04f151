package com.beltetor.solo.dto;

import java.io.Serializable;

public class ForwardTextRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer forwardType;
    private Integer levelType;
    private Long levelTypeId;
    private Long userId;

    public Integer getForwardType() {
        return forwardType;
    }

    public void setForwardType(Integer forwardType) {
        this.forwardType = forwardType;
    }

    public Integer getLevelType() {
        return levelType;
    }

    public void setLevelType(Integer levelType) {
        this.levelType = levelType;
    }

    public Long getLevelTypeId() {
        return levelTypeId;
    }

    public void setLevelTypeId(Long levelTypeId) {
        this.levelTypeId = levelTypeId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
