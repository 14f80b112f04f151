package com.beltetor.solo.plugin.pro.course_detail.training.dto;

import java.io.Serializable;

/**
 * 课时详情：标题、描述、封面、内容地址和关联曲谱
 */
public class VipLessonInfoResponse implements Serializable {
    private long planId;
    private String title;
    private String des;
    private String contentCover;
    private String bizContent;
    private Long gtpMusicId;
    private MusicSimpleResponse musicSimpleResponse;

    public long getPlanId() {
        return planId;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getContentCover() {
        return contentCover;
    }

    public String getBizContent() {
        return bizContent;
    }

    public Long getGtpMusicId() {
        return gtpMusicId;
    }

    public MusicSimpleResponse getMusicSimpleResponse() {
        return musicSimpleResponse;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setBizContent(String bizContent) {
        this.bizContent = bizContent;
    }

    public void setGtpMusicId(Long gtpMusicId) {
        this.gtpMusicId = gtpMusicId;
    }

    public void setMusicSimpleResponse(MusicSimpleResponse musicSimpleResponse) {
        this.musicSimpleResponse = musicSimpleResponse;
    }
}
