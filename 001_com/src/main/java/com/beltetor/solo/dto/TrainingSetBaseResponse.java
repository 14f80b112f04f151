/*
 * Base response for a training set, built on WaterfallBaseResp. It holds the set's identity,
 * artwork, difficulty, chapter progress, participation and status. Most fields are protected so
 * that subclasses can read them directly when copying into other response types. Two accessors add
 * logic: getCourseTypeDesc maps the numeric type to a label, and isShowNewReminder combines a flag
 * with the presence of a reminder picture.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.utils.StringUtils;

public class TrainingSetBaseResponse extends WaterfallBaseResp {

    private Integer                      type;
    protected Long                       id;
    protected String                     name;
    protected String                     pic;
    protected Integer                    difficultLevel;
    protected Integer                    totalChapter;
    protected int                        finishedChapter;
    protected Long                       participateUsers;
    /**
     * Defaults to false rather than null, so an unset participation reads as not participating.
     */
    protected Boolean                    isParticipate    = false;
    protected Integer                    status;
    private String                       finishedPic;
    private String                       reminderPic;
    private String                       subTitle;
    private boolean                      showNewReminder  = false;//是否显示新版本提示的小红点
    private String                       difficultStage;//xxx阶段

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Maps type 1, 2 and 3 to fixed labels and any other value to an empty string. The switch
     * unboxes type, so type must be set before this is called. Because the label is derived, it is
     * excluded from fastjson output.
     */
    @JSONField(serialize = false)
    public String getCourseTypeDesc() {
        String courseTypeDesc = "";
        switch (this.type) {
            case 1:
                courseTypeDesc = "\u7cfb\u7edf";
                break;
            case 2:
                courseTypeDesc = "专项";
                break;
            case 3:
                courseTypeDesc = "课程表";
                break;
        }
        return courseTypeDesc;
    }

    /**
     * Overrides the id accessors of WaterfallBaseResp to use this class's protected id field,
     * which subclasses read directly.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public Integer getDifficultLevel() {
        return difficultLevel;
    }

    public void setDifficultLevel(Integer difficultLevel) {
        this.difficultLevel = difficultLevel;
    }

    public Integer getTotalChapter() {
        return totalChapter;
    }

    public void setTotalChapter(Integer totalChapter) {
        this.totalChapter = totalChapter;
    }

    public int getFinishedChapter() {
        return finishedChapter;
    }

    public void setFinishedChapter(int finishedChapter) {
        this.finishedChapter = finishedChapter;
    }

    public Long getParticipateUsers() {
        return participateUsers;
    }

    public void setParticipateUsers(Long participateUsers) {
        this.participateUsers = participateUsers;
    }

    public Boolean getIsParticipate() {
        return isParticipate;
    }

    public void setIsParticipate(Boolean isParticipate) {
        this.isParticipate = isParticipate;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFinishedPic() {
        return finishedPic;
    }

    public void setFinishedPic(String finishedPic) {
        this.finishedPic = finishedPic;
    }

    public String getReminderPic() {
        return reminderPic;
    }

    public void setReminderPic(String reminderPic) {
        this.reminderPic = reminderPic;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * True only when the flag is set and reminderPic is not empty, so a set flag without a picture
     * still yields false. Only the setter carries serialize = false, so this combined value is
     * what gets serialized.
     */
    public boolean isShowNewReminder() {
        return StringUtils.isNotEmpty(reminderPic) && showNewReminder;
    }

    @JSONField(serialize = false)
    public void setShowNewReminder(boolean showNewReminder) {
        this.showNewReminder = showNewReminder;
    }

    public String getDifficultStage() {
        return difficultStage;
    }

    public void setDifficultStage(String difficultStage) {
        this.difficultStage = difficultStage;
    }
}
