package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class OpusInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String coverPath;
    private Long opusId;
    private String opusPath;
    private String localSelectFilePath;
    private Integer opusType;
    private boolean isLocalCnt;
    private boolean audio;
    private Integer coverPathResId;
    private Date gmtCreate;
    private Long time;
    private List<String> hashtags;
    private Long postId;
    private boolean isLiveRecording;
    private String proportion;
    private String opusDesc;
    private boolean video;
    private String userNick;
    private boolean coverImageFromProjectRes;
    private boolean fromDraft;
    private boolean fromLocalFile;
    private String folderPath;
    private OpusCounter opusCounter;
    private Long options;
    private Boolean isFromFrontCamera;
    private Boolean isFromLocalFile;
    private String opusHlsPath;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Long getOpusId() {
        return opusId;
    }

    public void setOpusId(Long opusId) {
        this.opusId = opusId;
    }

    public String getOpusPath() {
        return opusPath;
    }

    public void setOpusPath(String opusPath) {
        this.opusPath = opusPath;
    }

    public String getLocalSelectFilePath() {
        return localSelectFilePath;
    }

    public void setLocalSelectFilePath(String localSelectFilePath) {
        this.localSelectFilePath = localSelectFilePath;
    }

    public Integer getOpusType() {
        return opusType;
    }

    public void setOpusType(Integer opusType) {
        this.opusType = opusType;
    }

    public boolean getIsLocalCnt() {
        return isLocalCnt;
    }

    public void setIsLocalCnt(boolean isLocalCnt) {
        this.isLocalCnt = isLocalCnt;
    }

    public boolean isAudio() {
        return audio;
    }

    public void setAudio(boolean audio) {
        this.audio = audio;
    }

    public Integer getCoverPathResId() {
        return coverPathResId;
    }

    public void setCoverPathResId(Integer coverPathResId) {
        this.coverPathResId = coverPathResId;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    /**
     * 以宽/高的比值设置比例, 存为 "宽:高" 格式(高取 1000), 如 1.5 存为 "1500:1000"
     */
    @JSONField(serialize = false, deserialize = false)
    public void setProportion(double widthToHeight) {
        this.proportion = Math.round(widthToHeight * 1000) + ":1000";
    }

    public String getOpusDesc() {
        return opusDesc;
    }

    public void setOpusDesc(String opusDesc) {
        this.opusDesc = opusDesc;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean isCoverImageFromProjectRes() {
        return coverImageFromProjectRes;
    }

    public void setCoverImageFromProjectRes(boolean coverImageFromProjectRes) {
        this.coverImageFromProjectRes = coverImageFromProjectRes;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }

    public boolean isFromLocalFile() {
        return fromLocalFile;
    }

    public void setFromLocalFile(boolean fromLocalFile) {
        this.fromLocalFile = fromLocalFile;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public OpusCounter getOpusCounter() {
        return opusCounter;
    }

    public void setOpusCounter(OpusCounter opusCounter) {
        this.opusCounter = opusCounter;
    }

    public Long getOptions() {
        return options;
    }

    public void setOptions(Long options) {
        this.options = options;
    }

    public Boolean getIsFromFrontCamera() {
        return isFromFrontCamera;
    }

    public void setIsFromFrontCamera(Boolean isFromFrontCamera) {
        this.isFromFrontCamera = isFromFrontCamera;
    }

    public Boolean getIsFromLocalFile() {
        return isFromLocalFile;
    }

    public void setIsFromLocalFile(Boolean isFromLocalFile) {
        this.isFromLocalFile = isFromLocalFile;
    }

    public String getOpusHlsPath() {
        return opusHlsPath;
    }

    public void setOpusHlsPath(String opusHlsPath) {
        this.opusHlsPath = opusHlsPath;
    }
}
