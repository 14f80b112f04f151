package com.beltetor.solo.plugin.score.upload;

import com.beltetor.solo.vip.dto.MusicContentResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 新建图片曲谱的请求体
 */
public class ScoreCreateRequest implements Serializable {
    private long userId;
    private String title;
    private String singer;
    private String coverPic;
    private int source;
    private int fileType;
    private List<String> instrumentTags;
    private List<String> typeTags;
    private List<MusicContentResponse> musicContents;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<String> getInstrumentTags() {
        return instrumentTags;
    }

    public void setInstrumentTags(List<String> instrumentTags) {
        this.instrumentTags = instrumentTags;
    }

    public List<String> getTypeTags() {
        return typeTags;
    }

    public void setTypeTags(List<String> typeTags) {
        this.typeTags = typeTags;
    }

    public List<MusicContentResponse> getMusicContents() {
        return musicContents;
    }

    public void setMusicContents(List<MusicContentResponse> musicContents) {
        this.musicContents = musicContents;
    }
}
