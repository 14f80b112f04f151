/*
 * Extends the base training set response with description, category, difficulty and target texts,
 * a recommend flag, a participation status and a user summary. The recommend flag has two setters
 * with different rules. setIsRecommend writes only while AccountManager reports no authenticated
 * login, while setRecommend always writes.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.view.base.AccountManager;

import java.util.List;

public class TrainingMiniSetResponse extends TrainingSetBaseResponse{
    private String description;
    private String categoryLogo;
    private String categoryName;
    /**
     * Read through isRecommend(), which is excluded from fastjson output.
     */
    private boolean isRecommend;
    private String cycleDescription;
    private String difficultLevelDescription;
    private List<String> targetDescriptions;
    /**
     * Boxed, so it can be null when missing, unlike the primitive participateStatus in
     * TrainingCourseListResponse.
     */
    private Integer participateStatus;
    private UserOutlineResponse userOutlineResponse;

    public UserOutlineResponse getUserOutlineResponse() {
        return userOutlineResponse;
    }

    public void setUserOutlineResponse(UserOutlineResponse userOutlineResponse) {
        this.userOutlineResponse = userOutlineResponse;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategoryLogo() {
        return categoryLogo;
    }

    public void setCategoryLogo(String categoryLogo) {
        this.categoryLogo = categoryLogo;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JSONField(serialize = false)
    public boolean isRecommend() {
        return isRecommend;
    }

    @JSONField(serialize = false)
    public void setIsRecommend(boolean isRecommend) {
        // When AccountManager reports an authenticated login, the call is ignored and the earlier
        // value stays (false by default). For example, passing true while logged in leaves the
        // flag unchanged.
        if (!AccountManager.getInstance().isUserAuthLogined()){
            this.isRecommend = isRecommend;
        }
    }

    /**
     * Writes the flag without checking login state, so use this where the value must always take
     * effect.
     */
    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getCycleDescription() {
        return cycleDescription;
    }

    public void setCycleDescription(String cycleDescription) {
        this.cycleDescription = cycleDescription;
    }

    public String getDifficultLevelDescription() {
        return difficultLevelDescription;
    }

    public void setDifficultLevelDescription(String difficultLevelDescription) {
        this.difficultLevelDescription = difficultLevelDescription;
    }

    public List<String> getTargetDescriptions() {
        return targetDescriptions;
    }

    public void setTargetDescriptions(List<String> targetDescriptions) {
        this.targetDescriptions = targetDescriptions;
    }

    public Integer getParticipateStatus() {
        return participateStatus;
    }

    public void setParticipateStatus(Integer participateStatus) {
        this.participateStatus = participateStatus;
    }
}
