/*
 * Preview payload for a training item, built on PreviewResource. It adds a level type with its id
 * and display name, remote media locations and an analytics parameter string. The remote location
 * and backup location accessors override the parent's and read this class's own fields, so the
 * parent's accessors return the values set here. Equality looks only at the three remote paths.
 */
package com.beltetor.solo.dto;

import com.alibaba.fastjson.annotation.JSONField;

public class TrainingPreviewResponse extends PreviewResource {
    private Integer trainingLevelType;
    private Long    trainingLevelTypeId;//根据trainingLevelType对应

    private String remoteLocation;
    private String remoteCoverPath;
    private String remoteBackupLocation;

    private String umengParams;
    private String trainingLevelTypeName;//xxx阶段

    public Integer getTrainingLevelType() {
        return trainingLevelType;
    }

    public void setTrainingLevelType(Integer trainingLevelType) {
        this.trainingLevelType = trainingLevelType;
    }

    public Long getTrainingLevelTypeId() {
        return trainingLevelTypeId;
    }

    public void setTrainingLevelTypeId(Long trainingLevelTypeId) {
        this.trainingLevelTypeId = trainingLevelTypeId;
    }

    @Override
    public String getRemoteLocation() {
        return remoteLocation;
    }

    @Override
    public void setRemoteLocation(String remoteLocation) {
        this.remoteLocation = remoteLocation;
    }

    public String getRemoteCoverPath() {
        return remoteCoverPath;
    }

    public void setRemoteCoverPath(String remoteCoverPath) {
        this.remoteCoverPath = remoteCoverPath;
    }

    @Override
    public String getRemoteBackupLocation() {
        return remoteBackupLocation;
    }

    @Override
    public void setRemoteBackupLocation(String remoteBackupLocation) {
        this.remoteBackupLocation = remoteBackupLocation;
    }

    /**
     * Excluded from fastjson serialization, so this value never appears in the JSON written from
     * this object.
     */
    @JSONField(serialize = false)
    public String getUmengParams() {
        return umengParams;
    }

    @JSONField(serialize = false)
    public void setUmengParams(String umengParams) {
        this.umengParams = umengParams;
    }

    public String getTrainingLevelTypeName() {
        return trainingLevelTypeName;
    }

    public void setTrainingLevelTypeName(String trainingLevelTypeName) {
        this.trainingLevelTypeName = trainingLevelTypeName;
    }

    /**
     * Two previews are equal when remoteLocation, remoteBackupLocation and remoteCoverPath each
     * match, with two nulls counting as a match. Level type, level name, umengParams and anything
     * held by the parent are ignored, so previews of different levels that point at the same files
     * compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TrainingPreviewResponse that = (TrainingPreviewResponse) o;

        if (remoteLocation != null ? !remoteLocation.equals(that.remoteLocation) : that.remoteLocation != null)
            return false;
        if (remoteBackupLocation != null ? !remoteBackupLocation.equals(that.remoteBackupLocation) : that.remoteBackupLocation != null)
            return false;
        return remoteCoverPath != null ? remoteCoverPath.equals(that.remoteCoverPath) : that.remoteCoverPath == null;

    }

}
