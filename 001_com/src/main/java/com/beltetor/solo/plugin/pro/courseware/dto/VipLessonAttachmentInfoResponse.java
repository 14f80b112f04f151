package com.beltetor.solo.plugin.pro.courseware.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 章节课件（附件）信息
 */
public class VipLessonAttachmentInfoResponse implements Serializable {
    private Long id;
    private Long planId;
    private Long chapterId;
    private Integer bizType;
    private Integer type;
    private String title;
    private String des;
    private String icon;
    private String studyDurationDes;
    private Long musicId;
    private ArrayList<String> contents;

    public Long getId() {
        return id;
    }

    public Long getPlanId() {
        return planId;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public Integer getBizType() {
        return bizType;
    }

    public Integer getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getStudyDurationDes() {
        return studyDurationDes;
    }

    public Long getMusicId() {
        return musicId;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setStudyDurationDes(String studyDurationDes) {
        this.studyDurationDes = studyDurationDes;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }
}
