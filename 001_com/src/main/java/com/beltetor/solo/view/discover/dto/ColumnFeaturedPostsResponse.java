package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;

public class ColumnFeaturedPostsResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String columnContent;
    private String columnCover;
    private String cover;
    private Long playNum;
    private Long postsId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String columnContent) {
        this.columnContent = columnContent;
    }

    public String getColumnCover() {
        return columnCover;
    }

    public void setColumnCover(String columnCover) {
        this.columnCover = columnCover;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Long getPlayNum() {
        return playNum;
    }

    public void setPlayNum(Long playNum) {
        this.playNum = playNum;
    }

    public Long getPostsId() {
        return postsId;
    }

    public void setPostsId(Long postsId) {
        this.postsId = postsId;
    }
}
