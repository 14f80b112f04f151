/*
 * Extends the create-course request with the editor's working state. That state covers the
 * uploaded video, cover and video-cover media, the child lists of description, content-unit, class
 * and FAQ models, and three lists of ids marked for deletion. The edit-mode flag lets one model
 * serve both creating and editing. The deletion lists begin empty and non-null, while the child
 * model lists stay null until a setter supplies them. hasClass is the only derived value and is
 * kept out of JSON output.
 */
package com.beltetor.solo.live.models.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.library.utils.ListUtils;
import com.beltetor.solo.live.models.common.SimpleOpus;
import com.beltetor.solo.live.models.http.CreateCourseItemRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建预约
 */

public class CreateCourseItemModel extends CreateCourseItemRequest {

    /**
     * 是否是编辑模式
     * 默认是false
     */
    private boolean isEditMode = false;

    /**
     * The three media holders are independent and start null. Nothing here ties the video cover to
     * the video or the course cover.
     */
    private SimpleOpus videoOpus;

    private SimpleOpus coverOpus;

    private SimpleOpus videoCoverOpus;

    /**
     * 图文介绍
     */
    private List<CourseItemDescriptionModel> courseItemDescriptionModels;

    /**
     * 课程单元
     */
    private List<CourseItemContentModel> courseItemContentModels;

    /**
     * 课程
     */
    private List<CourseItemClassModel> courseItemClassModels;

    /**
     * FAQ
     */
    private List<TeacherQAModel> teacherQAModels;

    /**
     * 要删除的班级ids
     */
    private List<Long> deleteClassIds = new ArrayList<>();

    /**
     * 要删除的班级内容ids
     */
    private List<Long> deleteContentIds = new ArrayList<>();

    /**
     * 要删除的teacherQA的id
     */
    private List<Long> deleteTeacherQAIds = new ArrayList<>();

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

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

    public SimpleOpus getVideoCoverOpus() {
        return videoCoverOpus;
    }

    public void setVideoCoverOpus(SimpleOpus videoCoverOpus) {
        this.videoCoverOpus = videoCoverOpus;
    }

    public List<CourseItemDescriptionModel> getCourseItemDescriptionModels() {
        return courseItemDescriptionModels;
    }

    public void setCourseItemDescriptionModels(List<CourseItemDescriptionModel> courseItemDescriptionModels) {
        this.courseItemDescriptionModels = courseItemDescriptionModels;
    }

    public List<CourseItemContentModel> getCourseItemContentModels() {
        return courseItemContentModels;
    }

    public void setCourseItemContentModels(List<CourseItemContentModel> courseItemContentModels) {
        this.courseItemContentModels = courseItemContentModels;
    }

    public List<CourseItemClassModel> getCourseItemClassModels() {
        return courseItemClassModels;
    }

    public void setCourseItemClassModels(List<CourseItemClassModel> courseItemClassModels) {
        this.courseItemClassModels = courseItemClassModels;
    }

    public List<TeacherQAModel> getTeacherQAModels() {
        return teacherQAModels;
    }

    public void setTeacherQAModels(List<TeacherQAModel> teacherQAModels) {
        this.teacherQAModels = teacherQAModels;
    }

    /**
     * Starts as an empty ArrayList, so ids can be added straight away unless a setter has replaced
     * it with null. The same holds for the content and FAQ deletion lists below.
     */
    public List<Long> getDeleteClassIds() {
        return deleteClassIds;
    }

    /**
     * Replaces the whole list instance. Ids gathered in the old list are not carried over.
     */
    public void setDeleteClassIds(List<Long> deleteClassIds) {
        this.deleteClassIds = deleteClassIds;
    }

    public List<Long> getDeleteContentIds() {
        return deleteContentIds;
    }

    public void setDeleteContentIds(List<Long> deleteContentIds) {
        this.deleteContentIds = deleteContentIds;
    }

    public List<Long> getDeleteTeacherQAIds() {
        return deleteTeacherQAIds;
    }

    public void setDeleteTeacherQAIds(List<Long> deleteTeacherQAIds) {
        this.deleteTeacherQAIds = deleteTeacherQAIds;
    }

    /**
     * Reports whether the class list holds entries, as judged by ListUtils.isNotEmpty. The
     * annotation stops fastjson from sending it as a field.
     */
    @JSONField(serialize = false)
    public boolean hasClass() {
        return ListUtils.isNotEmpty(courseItemClassModels);
    }
}
