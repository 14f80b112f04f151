/*
 * Serializable bean for the song profile response, holding the song's info, one audio resource and
 * a list of resources. The detail screen reads only the info's name and the list, and binds
 * nothing when the info is null.
 */
package com.beltetor.solo.plugin.partner.score.detail.dto;

import java.io.Serializable;
import java.util.List;

public class MusicSongProfileResponse implements Serializable {

    private MusicSongResponse musicSongInfo;
    private MusicResourceResponse audioResource;

    /**
     * The detail screen treats null and empty differently: null leaves the pager unset, while an
     * empty list still gets an adapter.
     */
    private List<MusicResourceResponse> musicResourceList;

    public MusicSongResponse getMusicSongInfo() {
        return musicSongInfo;
    }

    public void setMusicSongInfo(MusicSongResponse musicSongInfo) {
        this.musicSongInfo = musicSongInfo;
    }

    public MusicResourceResponse getAudioResource() {
        return audioResource;
    }

    public void setAudioResource(MusicResourceResponse audioResource) {
        this.audioResource = audioResource;
    }

    public List<MusicResourceResponse> getMusicResourceList() {
        return musicResourceList;
    }

    public void setMusicResourceList(List<MusicResourceResponse> musicResourceList) {
        this.musicResourceList = musicResourceList;
    }
}
