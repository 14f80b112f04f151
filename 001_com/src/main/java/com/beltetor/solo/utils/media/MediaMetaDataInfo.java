/*
 * Carries a media file's path and its duration as a plain mutable bean; duration is a boxed
 * Integer, so it reads null until its setter runs.
 */
package com.beltetor.solo.utils.media;

/**
 * 媒体文件元信息信息实体
 */

public class MediaMetaDataInfo {

    private Integer duration;

    private String mediaFilePath;

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

}
