/*
 * Pairs an instrument verification request with its uploaded video and cover, a nullable list
 * index and a description. It then builds a fresh request from them for sending. Equality and
 * hashing follow the course category id only, so two entries for the same category act as one in
 * sets and lookups.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.TeacherVerifyRequest;
import com.beltetor.solo.view.base.AccountManager;

public class TeacherVerifyModel extends TeacherVerifyRequest {

    private SimpleOpus videoOpus;

    private SimpleOpus coverOpus;

    /**
     * Boxed Integer, so a model can carry no index at all (null) as opposed to position 0.
     */
    private Integer index;

    private String desc;

    public SimpleOpus getVideoOpus() {
        return videoOpus;
    }

    public void setVideoOpus(SimpleOpus videoOpus) {
        this.videoOpus = videoOpus;
    }

    public SimpleOpus getCoverOpus() {
        return coverOpus;
    }

    public void setCoverOpus(SimpleOpus coverOpus) {
        this.coverOpus = coverOpus;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public boolean equals(Object o) {
        // Entries are equal when their course category ids match. Two null ids count as equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof TeacherVerifyModel)) {
            return false;
        }
        Object id = getCourseCategoryId();
        Object otherId = ((TeacherVerifyModel) o).getCourseCategoryId();
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, which agrees with equals treating two null ids as equal.
        // Entries that are equal by category therefore share a hash.
        Object id = getCourseCategoryId();
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Builds a new TeacherVerifyRequest from this model instead of sending the model itself. The
     * annotation stops fastjson from writing this getter as a nested property when the model is
     * serialized.
     */
    @JSONField(serialize = false)
    public TeacherVerifyRequest getTeacherVerifyRequest() {
        TeacherVerifyRequest teacherVerifyRequest = new TeacherVerifyRequest();
        // The user id is read from the AccountManager singleton at call time, not from any field
        // of this model.
        teacherVerifyRequest.setUserId(AccountManager.getInstance().getUserId());
        // Each media path is copied only when its opus holder is set. With no video, setVideoPath
        // is skipped and the new request keeps its own default.
        if (videoOpus != null) {
            teacherVerifyRequest.setVideoPath(videoOpus.getOpusResult());
        }
        if (coverOpus != null) {
            teacherVerifyRequest.setCoverPath(coverOpus.getOpusResult());
        }
        // The remaining fields are copied straight from the inherited getters, so whatever was set
        // on this model carries over unchanged.
        teacherVerifyRequest.setRealName(getRealName());
        teacherVerifyRequest.setCourseCategoryId(getCourseCategoryId());
        teacherVerifyRequest.setCourseCategoryDes(getCourseCategoryDes());
        teacherVerifyRequest.setExtendInfo(getExtendInfo());
        return teacherVerifyRequest;
    }
}
