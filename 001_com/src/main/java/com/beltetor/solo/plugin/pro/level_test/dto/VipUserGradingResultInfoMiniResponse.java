package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.Date;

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
    private Integer canTestTimes;
    private Date gmtCreate;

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

    public Integer getCanTestTimes() {
        return canTestTimes;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setGradingNo(String gradingNo) {
        this.gradingNo = gradingNo;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setCanTestTimes(Integer canTestTimes) {
        this.canTestTimes = canTestTimes;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
