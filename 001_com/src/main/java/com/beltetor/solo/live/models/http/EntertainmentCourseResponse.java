package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;
import java.io.Serializable;
import java.util.Date;

public class EntertainmentCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserOutlineResponse anchorInfo;
    private long courseId;
    private String coverPath;
    private String statusPath;
    private String title;
    private Date gmtCreate;
    private int screenDirection;
    private int status;
    private Long watchCount;

    public UserOutlineResponse getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(UserOutlineResponse anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getStatusPath() {
        return statusPath;
    }

    public void setStatusPath(String statusPath) {
        this.statusPath = statusPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public void setScreenDirection(int screenDirection) {
        this.screenDirection = screenDirection;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(Long watchCount) {
        this.watchCount = watchCount;
    }
}
