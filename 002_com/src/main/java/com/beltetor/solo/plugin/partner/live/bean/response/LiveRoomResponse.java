package com.beltetor.solo.plugin.partner.live.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 进入直播间时的房间数据：直播信息与本节课的曲谱 id。
 */
public class LiveRoomResponse implements Serializable {
    private LiveInfoResponse liveInfo;
    private List<Long> musicSongIds;

    public LiveInfoResponse getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfoResponse liveInfo) {
        this.liveInfo = liveInfo;
    }

    public List<Long> getMusicSongIds() {
        return musicSongIds;
    }

    public void setMusicSongIds(List<Long> musicSongIds) {
        this.musicSongIds = musicSongIds;
    }
}
