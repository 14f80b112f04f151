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
}
