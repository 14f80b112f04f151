/*
 * Serializable holder for a song profile reply: the song's details, one audio resource, and a list
 * of further resources, each with a plain getter and setter.
 */
package com.beltetor.partner.score.detail.dto;

import com.beltetor.solo.plugin.partner.score.detail.dto.MusicResourceResponse;
import com.beltetor.solo.plugin.partner.score.detail.dto.MusicSongResponse;

import java.io.Serializable;
import java.util.List;

public class MusicSongProfileResponse implements Serializable {
    private MusicSongResponse musicSongInfo;
    private MusicResourceResponse audioResource;
    /**
     * Stays null until set, and the getter returns this same list, so callers that change it
     * change this object.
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
