package com.beltetor.solo.dto;

import java.io.Serializable;

public class LevelRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer score;
    private String date;

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
