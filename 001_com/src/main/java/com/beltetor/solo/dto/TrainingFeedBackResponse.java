/*
 * Holds one training feedback entry: its author, category and training-level fields, and a praise
 * state that isSupport updates locally. getId, setId, getIconPath and setIconPath override the
 * WaterfallBaseResp accessors. Any base-class code that calls them therefore reads and writes this
 * class's fields. isQueryFeedBackFromSet is excluded from fastjson output.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.Date;

/**
 * 训练反馈接口返回的数据结构
 */
public class TrainingFeedBackResponse extends WaterfallBaseResp {
    //反馈id
    private Long id;
    private Long categoryId;
    private String categoryName;
    //反馈内容
    private String content;
    //反馈时间
    private Date finishTime;
    private Integer trainingLevelType;
    private Long trainingLevelTypeId;
    private String userNick;
    private String trainingLevelTypeName;
    private Long userId;
    private String iconPath;
    /**
     * A nested user summary kept alongside the flat userId, userNick and iconPath fields. Nothing
     * here keeps the two in step.
     */
    private UserOutlineResponse user;
    /**
     * Boxed, so it is null until set. isSupport needs it to be non-null.
     */
    private Integer praiseCount;
    /**
     * The accessors are getIsPraise and setIsPraise, so under JavaBeans naming the property is
     * "isPraise".
     */
    private boolean isPraise;
    //  从训练集页面获取反馈列表时的标识
    private boolean isQueryFeedBackFromSet;

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public String getIconPath() {
        return iconPath;
    }

    @Override
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTrainingLevelTypeName() {
        return trainingLevelTypeName;
    }

    public void setTrainingLevelTypeName(String trainingLevelTypeName) {
        this.trainingLevelTypeName = trainingLevelTypeName;
    }

    @JSONField(serialize = false)
    public boolean isQueryFeedBackFromSet() {
        return isQueryFeedBackFromSet;
    }

    @JSONField(serialize = false)
    public void setIsQueryFeedBackFromSet(boolean isQueryFeedBackFromSet) {
        this.isQueryFeedBackFromSet = isQueryFeedBackFromSet;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @JSONField(serialize = false)
    public void isSupport(boolean isSupport){
        this.isPraise=isSupport;
        // Unboxes praiseCount, so it must be set first. For example, 3 becomes 4 with true and 2
        // with false.
        praiseCount=isSupport?praiseCount+1:praiseCount-1;
        // A result below zero, such as 0 with false giving -1, resets the count to 0 and clears
        // isPraise. This overrides the flag assigned just above.
        if (praiseCount<0){
            praiseCount=0;
            isPraise=false;
        }
    }
}
