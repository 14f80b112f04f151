package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class MusicMiniInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer fileType;
    private long musicId;
    private String title;
    private String coverPic;
    private List<String> instrumentTags;
    private String singer;

    public Integer getFileType() {
        return fileType;
    }

    public void setFileType(Integer fileType) {
        this.fileType = fileType;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public List<String> getInstrumentTags() {
        return instrumentTags;
    }

    public void setInstrumentTags(List<String> instrumentTags) {
        this.instrumentTags = instrumentTags;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }
}
