/*
 * Full training set response that extends the base set with descriptions, a target list, a
 * category, feedback entries with a total count, and the unlock rule for the next chapter.
 * getTrainingFeedBackResponseList never returns null. Equality is decided by id alone.
 * setResp2setMiniResp condenses this set into a TrainingMiniSetResponse, using the protected
 * fields of TrainingSetBaseResponse plus the category's logo and name.
 */
package com.beltetor.solo.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列
 */
public class TrainingSetResponse extends TrainingSetBaseResponse {
    private String                          description;
    private String                          cycleDescription;
    private String                          difficultLevelDescription;
    private List<String>                    targetDescriptions;
    private String                          relativePicPath;
    /**
     * Separate from the inherited status field; each has its own accessors and value.
     */
    private Integer                         setStatus;
    private TrainingCategoryResponse        trainingCategory;
    private ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList;
    /**
     * Not derived from the feedback list; it holds whatever value was set, independent of how many
     * entries the list contains.
     */
    private long                                feedBackTotalCount;
    /**
     * 下个chapter解锁
     */
    private TrainingUnlockRuleResponse      unlockRule;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRelativePicPath() {
        return relativePicPath;
    }

    public void setRelativePicPath(String relativePicPath) {
        this.relativePicPath = relativePicPath;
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

    public Integer getSetStatus() {
        return setStatus;
    }

    public void setSetStatus(Integer setStatus) {
        this.setStatus = setStatus;
    }


    public TrainingCategoryResponse getTrainingCategory() {
        return trainingCategory;
    }

    public void setTrainingCategory(TrainingCategoryResponse trainingCategory) {
        this.trainingCategory = trainingCategory;
    }

    /**
     * Creates and stores an empty list on first access when none was set. Callers therefore always
     * get a list, and items they add to it stay attached to this response.
     */
    public ArrayList<TrainingFeedBackResponse> getTrainingFeedBackResponseList() {
        if (null == trainingFeedBackResponseList) {
            this.trainingFeedBackResponseList = new ArrayList<>();
        }
        return trainingFeedBackResponseList;
    }

    public void setTrainingFeedBackResponseList(ArrayList<TrainingFeedBackResponse> trainingFeedBackResponseList) {
        this.trainingFeedBackResponseList = trainingFeedBackResponseList;
    }

    public long getFeedBackTotalCount() {
        return feedBackTotalCount;
    }

    public void setFeedBackTotalCount(long feedBackTotalCount) {
        this.feedBackTotalCount = feedBackTotalCount;
    }

    public TrainingUnlockRuleResponse getUnlockRule() {
        return unlockRule;
    }

    public void setUnlockRule(TrainingUnlockRuleResponse unlockRule) {
        this.unlockRule = unlockRule;
    }

    /**
     * Equality is by id only, compared with compareTo. When obj is not a TrainingSetResponse the
     * result is false. When either id is null the result is false, even for the
     * same instance.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TrainingSetResponse && ((TrainingSetResponse) obj).getId() != null && getId() != null && (((TrainingSetResponse) obj).getId().compareTo(this.getId()) ==
                0));
    }

    /**
     * Copies id, name, pic, difficulty, both chapter counts, participant count, participation flag
     * and status, then the category's logo and name. trainingCategory must be non-null, since its
     * getters are called without a check. Type, subtitle, reminder and description fields are not
     * carried over.
     */
    public TrainingMiniSetResponse setResp2setMiniResp() {
        TrainingMiniSetResponse trainingMiniSetResponse = new TrainingMiniSetResponse();
        trainingMiniSetResponse.setId(id);
        trainingMiniSetResponse.setName(name);
        trainingMiniSetResponse.setPic(pic);
        trainingMiniSetResponse.setDifficultLevel(difficultLevel);
        trainingMiniSetResponse.setTotalChapter(totalChapter);
        trainingMiniSetResponse.setFinishedChapter(finishedChapter);
        trainingMiniSetResponse.setParticipateUsers(participateUsers);
        trainingMiniSetResponse.setIsParticipate(isParticipate);
        trainingMiniSetResponse.setStatus(status);
        trainingMiniSetResponse.setCategoryLogo(trainingCategory.getLogo());
        trainingMiniSetResponse.setCategoryName(trainingCategory.getName());
        return trainingMiniSetResponse;
    }
}
