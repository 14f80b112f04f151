package com.beltetor.solo.dto;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import java.io.Serializable;

public class LocalPostsContent extends PostsContentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String localCoverPath;
    private CourseItemInfoResponse courseItemInfoResponse;
    private String localUniqueContentFileName;
    private Integer resId;
    private boolean isCoverImageFromProjectRes;
    private String localSelectFilePath;
    private Boolean isContainCover;
    private Boolean isCoverNeedUpload;
    private Long localUniquePostContentId;
    private Boolean isLiveRecording;
    private Boolean isNeedUpload;



    public String getLocalCoverPath() {
        return localCoverPath;
    }

    public void setLocalCoverPath(String localCoverPath) {
        this.localCoverPath = localCoverPath;
    }

    public CourseItemInfoResponse getCourseItemInfoResponse() {
        return courseItemInfoResponse;
    }

    public void setCourseItemInfoResponse(CourseItemInfoResponse courseItemInfoResponse) {
        this.courseItemInfoResponse = courseItemInfoResponse;
    }

    public String getLocalUniqueContentFileName() {
        return localUniqueContentFileName;
    }

    public void setLocalUniqueContentFileName(String localUniqueContentFileName) {
        this.localUniqueContentFileName = localUniqueContentFileName;
    }

    public Integer getResId() {
        return resId;
    }

    public void setResId(Integer resId) {
        this.resId = resId;
    }

    public boolean getIsCoverImageFromProjectRes() {
        return isCoverImageFromProjectRes;
    }

    public void setIsCoverImageFromProjectRes(boolean isCoverImageFromProjectRes) {
        this.isCoverImageFromProjectRes = isCoverImageFromProjectRes;
    }

    public String getLocalSelectFilePath() {
        return localSelectFilePath;
    }

    public void setLocalSelectFilePath(String localSelectFilePath) {
        this.localSelectFilePath = localSelectFilePath;
    }

    public Boolean getIsContainCover() {
        return isContainCover;
    }

    public void setIsContainCover(Boolean isContainCover) {
        this.isContainCover = isContainCover;
    }

    public Boolean getIsCoverNeedUpload() {
        return isCoverNeedUpload;
    }

    public void setIsCoverNeedUpload(Boolean isCoverNeedUpload) {
        this.isCoverNeedUpload = isCoverNeedUpload;
    }

    public Long getLocalUniquePostContentId() {
        return localUniquePostContentId;
    }

    public void setLocalUniquePostContentId(Long localUniquePostContentId) {
        this.localUniquePostContentId = localUniquePostContentId;
    }

    public Boolean getIsLiveRecording() {
        return isLiveRecording;
    }

    public void setIsLiveRecording(Boolean isLiveRecording) {
        this.isLiveRecording = isLiveRecording;
    }

    public Boolean getIsNeedUpload() {
        return isNeedUpload;
    }

    public void setIsNeedUpload(Boolean isNeedUpload) {
        this.isNeedUpload = isNeedUpload;
    }
}
