package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.io.Serializable;

public class ItemChannelResponse extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String channelDesc;
    private String channelName;
    private String coverPath;
    private long channelId;
    private Integer isNew;

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }
}
