package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Long id;
    private long totalTime;
    private int level;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
