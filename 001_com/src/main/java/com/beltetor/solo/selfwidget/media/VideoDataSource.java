package com.beltetor.solo.selfwidget.media;

import java.io.Serializable;

/**
 * 一个视频的播放数据：主地址、备用地址、封面、宽高比以及是否为本地文件
 */
public class VideoDataSource implements Serializable {
    private static final long serialVersionUID = 1L;

    private String keyId;
    private String resourceId;
    private String videoPath;
    private String backupVideoPath;
    private String coverPath;
    private boolean isFromLocal;
    /**
     * 宽 / 高
     */
    private Float proportion;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getBackupVideoPath() {
        return backupVideoPath;
    }

    public void setBackupVideoPath(String backupVideoPath) {
        this.backupVideoPath = backupVideoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    /**
     * null 视为非本地
     */
    public void setIsFromLocal(Boolean isFromLocal) {
        this.isFromLocal = isFromLocal != null && isFromLocal;
    }

    public Float getProportion() {
        return proportion;
    }

    public void setProportion(Float proportion) {
        this.proportion = proportion;
    }
}
