package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;

/**
 * H5 测评页取题的参数
 */
public class VipGradingQuestionH5Query implements Serializable {
    private Long categoryId;
    private long questionLevel;
    private String abilityDimension;
    private List<Integer> historyQuestionIdList;

    public Long getCategoryId() {
        return categoryId;
    }

    public long getQuestionLevel() {
        return questionLevel;
    }

    public String getAbilityDimension() {
        return abilityDimension;
    }

    public List<Integer> getHistoryQuestionIdList() {
        return historyQuestionIdList;
    }
}
