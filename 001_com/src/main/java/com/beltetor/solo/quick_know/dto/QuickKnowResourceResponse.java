package com.beltetor.solo.quick_know.dto;

import java.io.Serializable;

public class QuickKnowResourceResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String title;
    private String cover;
    private String watchCountDes;
    private Long type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWatchCountDes() {
        return watchCountDes;
    }

    public void setWatchCountDes(String watchCountDes) {
        this.watchCountDes = watchCountDes;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }
}
