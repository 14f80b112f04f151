/*
 * Holds the data returned when a training is completed: time spent on the chapter, the category
 * icon and name, the chapter name, the next chapter's id, a tip and a list of recommendations. It
 * is a standalone holder with plain getters and setters and no superclass beyond Object.
 */
package com.beltetor.solo.dto;

import java.util.List;

/**
 * 训练完成时回传的Response
 */
public class TrainingCompleteInfoResponse {

    //课时花费时间
    private long trainingChapterTime;
    //课时所属的品类图标
    private String categoryIcon;
    //课时名称
    private String chapterName;
    //课时所属的品类名称
    private String categoryName;
    //下一个课时的id
    private long nextChapterId;
    //训练完成时的提示语
    private String tips;

    /**
     * Null until set; the setter stores the reference it is given.
     */
    private List<CommonRecommendResponse> recommendResponseList;

    /**
     * trainingChapterTime and nextChapterId are primitive longs, so unset values read as 0, not
     * null. A next-chapter id of 0 therefore looks the same as one that was never set.
     */
    public long getTrainingChapterTime() {
        return this.trainingChapterTime;
    }

    public void setTrainingChapterTime(long trainingChapterTime) {
        this.trainingChapterTime = trainingChapterTime;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIncon) {
        this.categoryIcon = categoryIncon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public long getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(long nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public List<CommonRecommendResponse> getRecommendResponseList() {
        return recommendResponseList;
    }

    public void setRecommendResponseList(List<CommonRecommendResponse> recommendPostsResponseList) {
        this.recommendResponseList = recommendPostsResponseList;
    }
}
