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
}
