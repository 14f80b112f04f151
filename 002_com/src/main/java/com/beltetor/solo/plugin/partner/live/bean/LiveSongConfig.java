package com.beltetor.solo.plugin.partner.live.bean;

import java.io.Serializable;

/**
 * 直播间当前的曲谱与直播模式（存于聊天室扩展信息）。
 */
public class LiveSongConfig implements Serializable {
    private Integer livePattern;
    private Long songId;

    public Integer getLivePattern() {
        return livePattern;
    }

    public void setLivePattern(Integer livePattern) {
        this.livePattern = livePattern;
    }

    public Long getSongId() {
        return songId;
    }

    public void setSongId(Long songId) {
        this.songId = songId;
    }
}
