/*
 * Carries what a user submits as one homework answer: the chapter, homework and user it belongs
 * to, whether the content is audio or video, the media URL, its cover, and free-form extra values.
 * It is a plain serializable bean with no checks of its own. The nested constant interfaces define
 * the accepted type codes and the extendInfo key names, and the view-holder providers in this
 * package reuse them to read responses as well.
 */
package com.beltetor.solo.plugin.pro.homework.dto;

import java.io.Serializable;
import java.util.Map;

public class VipUserHomeworkCreateRequest implements Serializable {

    private Long chapterId;
    private Long homeworkId;
    private Long userId;
    private Integer homeworkType;//作业类型 3音频 4视频
    private String homeworkContent;//作业内容 视频/音频url
    private String homeworkContentCover;//封面
    private Map<String, String> extendInfo;//扩展字段 作业名称 录音时间

    public VipUserHomeworkCreateRequest() {
    }

    /**
     * Stores every argument as given, with no null or range checks; the extendInfo reference is
     * kept rather than copied, so later changes to the caller's map show through getExtendInfo.
     */
    public VipUserHomeworkCreateRequest(Long chapterId, Long homeworkId, Long userId, Integer homeworkType, String homeworkContent, String homeworkContentCover, Map<String, String> extendInfo) {
        this.chapterId = chapterId;
        this.homeworkId = homeworkId;
        this.userId = userId;
        this.homeworkType = homeworkType;
        this.homeworkContent = homeworkContent;
        this.homeworkContentCover = homeworkContentCover;
        this.extendInfo = extendInfo;
    }

    public Long getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(Long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Codes for the homeworkType field. Both provider implementations compare against these to
     * decide whether the content string is exposed as a video URL (4) or an audio URL (3).
     */
    public interface homeworkType {
        /**
         * {3=音频, 4=视频}
         */

        int TYPE_AUDIO = 3;
        int TYPE_VIDEO = 4;
    }
    /**
     * Keys into extendInfo. KEY_NAME is the key that both provider implementations read to build
     * the audio description.
     */
    public interface extendInfoKey{
        String KEY_NAME = "name";
        String KEY_TIME = "time";
    }
}
