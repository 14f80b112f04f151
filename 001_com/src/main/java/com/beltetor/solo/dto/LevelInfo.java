package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一个用户等级: 名称、升到该级所需影响力和每日上限
 */
public class LevelInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private long levelupNeed;
    private int dailyMax;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLevelupNeed() {
        return levelupNeed;
    }

    public void setLevelupNeed(long levelupNeed) {
        this.levelupNeed = levelupNeed;
    }

    public int getDailyMax() {
        return dailyMax;
    }

    public void setDailyMax(int dailyMax) {
        this.dailyMax = dailyMax;
    }
}
