package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

/**
 * 一次测评结果的简要信息
 */
public class VipUserGradingResultInfoMiniResponse implements Serializable {
    private Long categoryId;
    private String categoryName;
    private String gradingNo;
    private Integer level;
    private String levelName;
    private String evaluation;
    private int canTestTimes;
    private Long gmtCreate;

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getGradingNo() {
        return gradingNo;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public int getCanTestTimes() {
        return canTestTimes;
    }

    public Long getGmtCreate() {
        return gmtCreate;
    }
}
