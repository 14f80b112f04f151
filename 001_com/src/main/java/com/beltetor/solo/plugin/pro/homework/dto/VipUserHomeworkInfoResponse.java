/*
 * Holds one user's homework answer as the client receives it, together with the teacher's review
 * of it. It carries the submitted media and its type, the review text, score, icon, tags and
 * resources, the review status, and the related task info. VipHomeworkAnswerVHImpl wraps an
 * instance so the answer row can decide which player and which status widget to show. The nested
 * interfaces give the numeric codes that the type and status fields take.
 */
package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class VipUserHomeworkInfoResponse  implements Serializable {

    private Long chapterId;
    private Long userId;
    private Long teacherUserId;
    /**
     * Uses the same codes as VipUserHomeworkCreateRequest.homeworkType. VipHomeworkAnswerVHImpl
     * exposes homeworkContent as a video URL only for 4 and as an audio URL only for 3; any other
     * value or null exposes neither.
     */
    private Integer homeworkType;//被点评的作业类型，视频或音频
    private String homeworkContent;//被点评的作业内容
    private String homeworkContentCover;//封面
    private List<String> abilityEvaluationTags;//作业能力评估列表
    private String evaluationDes;//点评描述
    private Float evaluationScore;//点评分值
    private String evaluationIcon;//点评结果图标
    /**
     * The evaluationStatus interface below also defines 0 for not submitted.
     * VipHomeworkAnswerVHImpl passes this value on, or -1 when it is null, and the answer row
     * switches on it to pick a widget.
     */
    private Integer evaluationStatus;//点评状态,{1=未点评, 2=点评中, 3=已点评}
    private VipHomeworkInfoResponse vipHomeworkInfoResponse;//素材作业信息
    /**
     * VipHomeworkAnswerVHImpl reads the KEY_NAME entry of this map as the audio description, or
     * uses an empty string when the map or the entry is null.
     */
    private Map<String,String> extendInfo;//扩展字段 作业名称 录音时间
    private List<CommonResourceResponse> evaluationResources;//老师点评资源



    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getTeacherUserId() {
        return teacherUserId;
    }

    public void setTeacherUserId(Long teacherUserId) {
        this.teacherUserId = teacherUserId;
    }

    public Integer getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(Integer homeworkType) {
        this.homeworkType = homeworkType;
    }

    public String getHomeworkContent() {
        return homeworkContent;
    }

    public void setHomeworkContent(String homeworkContent) {
        this.homeworkContent = homeworkContent;
    }

    public String getHomeworkContentCover() {
        return homeworkContentCover;
    }

    public void setHomeworkContentCover(String homeworkContentCover) {
        this.homeworkContentCover = homeworkContentCover;
    }

    public List<String> getAbilityEvaluationTags() {
        return abilityEvaluationTags;
    }

    public void setAbilityEvaluationTags(List<String> abilityEvaluationTags) {
        this.abilityEvaluationTags = abilityEvaluationTags;
    }

    public String getEvaluationDes() {
        return evaluationDes;
    }

    public void setEvaluationDes(String evaluationDes) {
        this.evaluationDes = evaluationDes;
    }

    public Float getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Float evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getEvaluationIcon() {
        return evaluationIcon;
    }

    public void setEvaluationIcon(String evaluationIcon) {
        this.evaluationIcon = evaluationIcon;
    }

    public Integer getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(Integer evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public VipHomeworkInfoResponse getVipHomeworkInfoResponse() {
        return vipHomeworkInfoResponse;
    }

    public void setVipHomeworkInfoResponse(VipHomeworkInfoResponse vipHomeworkInfoResponse) {
        this.vipHomeworkInfoResponse = vipHomeworkInfoResponse;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public List<CommonResourceResponse> getEvaluationResources() {
        return evaluationResources;
    }

    public void setEvaluationResources(List<CommonResourceResponse> evaluationResources) {
        this.evaluationResources = evaluationResources;
    }

    /**
     * Same values as VipUserHomeworkCreateRequest.homeworkType; keep the two in step if a type is
     * added or renumbered.
     */
    public interface homeWorkType{
        /**
         * {3=音频, 4=视频}
         */
        int TYPE_AUDIO = 3;
        int TYPE_VIDEO = 4;
    }

    /**
     * VipHomeworkAnswerVH switches on these codes. 1 adds the not-commented widget, 2 adds the
     * commenting widget, and 3 adds the commented widget and shows the tag. 0, and any unlisted
     * value such as -1, adds only the media players.
     */
    public interface evaluationStatus{
        /**
         * {0=尚未提交作业, 1=未点评, 2=点评中, 3=已点评}
         */
        int TYPE_NOT_SUBMITTED = 0;//尚未提交作业
        int TYPE_NOT_COMMENTED = 1;
        int TYPE_COMMENTING = 2;
        int TYPE_COMMENTED = 3;
    }


}
