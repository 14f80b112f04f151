package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 一道测评题的信息
 */
public class VipGradingQuestionInfoResponse implements Serializable {
    private Long id;
    private Long categoryId;
    private Long questionLevel;
    private List<String> abilityDimensions;

    public Long getId() {
        return id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getQuestionLevel() {
        return questionLevel;
    }

    public List<String> getAbilityDimensions() {
        return abilityDimensions;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setQuestionLevel(Long questionLevel) {
        this.questionLevel = questionLevel;
    }

    public void setAbilityDimensions(List<String> abilityDimensions) {
        this.abilityDimensions = abilityDimensions;
    }
}
