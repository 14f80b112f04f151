package com.beltetor.solo.plugin.pro.course_detail.training.dto;

import com.beltetor.solo.vip.dto.MusicContentResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 陪练课时关联曲谱的简要信息
 */
public class MusicSimpleResponse implements Serializable {
    private Long musicId;
    private String coverPic;
    private String title;
    /** 图片曲谱的各页 */
    private List<MusicContentResponse> musicContents;

    public Long getMusicId() {
        return musicId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getTitle() {
        return title;
    }

    public List<MusicContentResponse> getMusicContents() {
        return musicContents;
    }

    public void setMusicId(Long musicId) {
        this.musicId = musicId;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMusicContents(List<MusicContentResponse> musicContents) {
        this.musicContents = musicContents;
    }
}
