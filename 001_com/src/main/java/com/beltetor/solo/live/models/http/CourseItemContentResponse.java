/*
 * Holds one content entry of a course item: its id, the owning item id, a short and a full text, a
 * planned duration, its position, attachments, and the names of fields that may not be edited.
 * Accessors only store and return values, with no defaults, so unset fields read as null.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseItemContentResponse {

    /**
     * 不可编辑的字段
     */
    private List<String> contentNotEditFields;

    /**
     * Attachments are FileProperty objects; the list is kept by reference and may be null.
     */
    private List<FileProperty> attachment;

    /**
     * 课程内容id
     */
    private Long id;

    /**
     * 小课id
     */
    private Long courseItemId;

    /**
     * 内容简述
     */
    private String basicDesc;

    /**
     * 课程内容
     */
    private String content;

    /**
     * 课程内容时长
     */
    private Long planningTime;

    /**
     * 小课详情内容的位置
     */
    private Integer sequence;

    public List<String> getContentNotEditFields() {
        return contentNotEditFields;
    }

    public void setContentNotEditFields(List<String> contentNotEditFields) {
        this.contentNotEditFields = contentNotEditFields;
    }

    public List<FileProperty> getAttachment() {
        return attachment;
    }

    public void setAttachment(List<FileProperty> attachment) {
        this.attachment = attachment;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getBasicDesc() {
        return basicDesc;
    }

    public void setBasicDesc(String basicDesc) {
        this.basicDesc = basicDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * planningTime is a Long with no unit fixed in this class.
     */
    public Long getPlanningTime() {
        return planningTime;
    }

    public void setPlanningTime(Long planningTime) {
        this.planningTime = planningTime;
    }

    /**
     * Nothing here sorts entries by sequence or checks for duplicate positions.
     */
    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
