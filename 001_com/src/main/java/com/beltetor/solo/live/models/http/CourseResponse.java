/*
 * Holds one live course returned over HTTP: ids, planned start and total time, preview and backup
 * videos, cover, text fields, user cap and sign-up count, status, Money price, type, an untyped
 * extendInfo and an audition time. Besides plain accessors, getStatusDesc turns the integer status
 * into a Chinese display label. Its @JSONField(serialize = false) keeps fastjson from writing that
 * derived label out as a field when the object is serialized.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.Date;

public class CourseResponse implements Serializable{
    //课程id
    private Long courseId;
    //上课时间
    private Date planningStartTime;
    //预览视频
    private String preview;
    //备用视频
    private String backupPreview;
    //封面
    private String cover;
    //课程简介
    private String introduction;
    //学生上限
    private Long limitTotalUser;
    //报名的学生数量
    private Long signUpTotalUser;
    //目标
    private String targetAudience;
    //课程总时长
    private Long planningTotalTime;
    //课程状态
    private Integer status;
    //课程price
    private Money price;
    //乐器类型
    private String instrumentType;
    //课程标题
    private String title;
    // 老师id
    private Long userId;
    // solo课程类型
    private Integer type;
    /**
     * Typed as Object, so its shape depends on whoever sets it, and readers must cast it.
     */
    private Object extendInfo;

    /**
     * The accessors come before the field declaration, which Java allows.
     */
    public Long getCanAuditionTime() {
        return canAuditionTime;
    }

    public void setCanAuditionTime(Long canAuditionTime) {
        this.canAuditionTime = canAuditionTime;
    }

    //允许试听时间
    private Long canAuditionTime;

    public Object getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Object extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getTargetAudience() {
        return targetAudience;
    }

    public void setTargetAudience(String targetAudience) {
        this.targetAudience = targetAudience;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public Long getPlanningTotalTime() {
        return planningTotalTime;
    }

    public void setPlanningTotalTime(Long planningTotalTime) {
        this.planningTotalTime = planningTotalTime;
    }

    public Long getLimitTotalUser() {
        return limitTotalUser;
    }

    public void setLimitTotalUser(Long limitTotalUser) {
        this.limitTotalUser = limitTotalUser;
    }

    /**
     * Not checked against limitTotalUser here; the two counts are set separately.
     */
    public Long getSignUpTotalUser() {
        return signUpTotalUser;
    }

    public void setSignUpTotalUser(Long signUpTotalUser) {
        this.signUpTotalUser = signUpTotalUser;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Date getPlanningStartTime() {
        return planningStartTime;
    }

    public void setPlanningStartTime(Date planningStartTime) {
        this.planningStartTime = planningStartTime;
    }

    public String getBackupPreview() {
        return backupPreview;
    }

    public void setBackupPreview(String backupPreview) {
        this.backupPreview = backupPreview;
    }

    /**
     * Without this annotation, fastjson would treat the getter as a property named statusDesc and
     * serialize it.
     */
    @JSONField(serialize = false)
    public String getStatusDesc(){
        // Stays empty for any code the switch does not list: with no default branch, status 3 or
        // -3 returns "".
        String statusDesc = "";
        // Unboxing a null Integer in the switch would throw NullPointerException, so null returns
        // "" first.
        if(status == null){
            return "";
        }
        switch (status){
            case 0:
                statusDesc = "即将开播";
                break;
            case 1:
                statusDesc = "正在直播";
                break;
            // Codes -1 and 2 both give the ended label, so changing the text for one does not
            // change the other.
            case -1:
                statusDesc = "直播结束";
                break;
            case -2:
                statusDesc = "违规禁播";
                break;
            case -4:
                statusDesc = "直播取消";
                break;
            case 2:
                statusDesc = "直播结束";
                break;
            // -100 is a separate code for a disconnected lecturer, e.g. status -100 returns
            // "讲师断线中".
            case -100:
                statusDesc = "讲师断线中";
                break;
        }
        return statusDesc;
    }
}
