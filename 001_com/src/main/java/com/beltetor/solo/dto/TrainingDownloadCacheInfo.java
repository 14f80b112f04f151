/*
 * Groups a cached training set, identified by setId, with the chapters that can be downloaded from
 * it. Two instances are equal whenever their setId matches, whatever their names or children.
 */
package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;

public class TrainingDownloadCacheInfo extends WaterfallBaseResp {
    private long setId;
    private String setName;
    //  用于下载页面一级列表显示用
    private String trainingCategoryName;

    //  子章节列表
    private ArrayList<TrainingDownloadCacheChildren> children;

    public long getSetId() {
        return setId;
    }

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public String getSetName() {
        return setName;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public String getTrainingCategoryName() {
        return trainingCategoryName;
    }

    public void setTrainingCategoryName(String trainingCategoryName) {
        this.trainingCategoryName = trainingCategoryName;
    }

    public ArrayList<TrainingDownloadCacheChildren> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<TrainingDownloadCacheChildren> children) {
        this.children = children;
    }

    /**
     * Returns false for both a null and an empty children list, so callers can check it before
     * iterating.
     */
    public boolean hasChidren(){
        return children!=null&&!children.isEmpty();
    }

    @Override
    public boolean equals(Object cacheInfo) {
        // Compares setId only, so list lookups such as contains or remove match any instance for
        // the same set.
        return cacheInfo!=null&&cacheInfo instanceof TrainingDownloadCacheInfo&&((TrainingDownloadCacheInfo)cacheInfo).getSetId()==this.getSetId();
    }

}
