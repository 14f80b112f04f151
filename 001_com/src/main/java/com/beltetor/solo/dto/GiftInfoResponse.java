package com.beltetor.solo.dto;

import java.io.Serializable;

public class GiftInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer freeCount;
    private String coverPath;
    private String effectIconName;
    private String name;
    private Money price;
    private Long rewardCount;
    private Long id;

    public Integer getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(Integer freeCount) {
        this.freeCount = freeCount;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getEffectIconName() {
        return effectIconName;
    }

    public void setEffectIconName(String effectIconName) {
        this.effectIconName = effectIconName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Long getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(Long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
