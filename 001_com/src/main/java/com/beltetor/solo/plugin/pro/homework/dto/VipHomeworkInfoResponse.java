package com.beltetor.solo.plugin.pro.homework.dto;

import com.beltetor.solo.plugin.pro.course_detail.training.dto.MusicSimpleResponse;
import java.io.Serializable;
import java.util.Map;

/**
 * 作业详情
 */
public class VipHomeworkInfoResponse implements Serializable {
    private Long id;
    private Integer type;
    private String title;
    private String des;
    private String content;
    private String cover;
    private String backgroundPic;
    private Map<String, String> extendInfo;
    private MusicSimpleResponse musicSimpleResponse;

    public Long getId() {
        return id;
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

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public Map<String, String> getExtendInfo() {
        return extendInfo;
    }

    public MusicSimpleResponse getMusicSimpleResponse() {
        return musicSimpleResponse;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setExtendInfo(Map<String, String> extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setMusicSimpleResponse(MusicSimpleResponse musicSimpleResponse) {
        this.musicSimpleResponse = musicSimpleResponse;
    }
}
