/*
 * Bundles the media chosen for a homework upload (a picture, an audio and a video item, each a
 * SimpleOpus) plus the name of a selected built-in cover, as a mutable object.
 */
package com.beltetor.solo.plugin.pro.homework.event;

import com.beltetor.solo.live.models.common.SimpleOpus;

public class VipHomeWorkUploadEvent {
    private SimpleOpus picOpus;
    private SimpleOpus audioOpus;
    private SimpleOpus videoOpus;
    private String localDefaultCoverName;//用来保存选中的默认封面名称

    /**
     * Stores the four values as passed, nulls included; nothing checks which slots are filled.
     */
    public VipHomeWorkUploadEvent(SimpleOpus picOpus, SimpleOpus audioOpus, SimpleOpus videoOpus, String localDefaultCoverName) {
        this.picOpus = picOpus;
        this.audioOpus = audioOpus;
        this.videoOpus = videoOpus;
        this.localDefaultCoverName = localDefaultCoverName;
    }

    public SimpleOpus getPicOpus() {
        return picOpus;
    }

    public void setPicOpus(SimpleOpus picOpus) {
        this.picOpus = picOpus;
    }

    public SimpleOpus getAudioOpus() {
        return audioOpus;
    }

    public void setAudioOpus(SimpleOpus audioOpus) {
        this.audioOpus = audioOpus;
    }

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public String getLocalDefaultCoverName() {
        return localDefaultCoverName;
    }

    public void setLocalDefaultCoverName(String localDefaultCoverName) {
        this.localDefaultCoverName = localDefaultCoverName;
    }
}
