package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingDownloadDO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String categoryName;
    private String chapterName;
    private String coverPath;
    private Long categoryId;
    private Long chapterId;

    public TrainingDownloadDO() {
    }

    public TrainingDownloadDO(Long chapterId) {
        this.chapterId = chapterId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }
}
