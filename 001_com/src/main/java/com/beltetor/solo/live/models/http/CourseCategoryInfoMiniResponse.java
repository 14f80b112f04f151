/*
 * Describes one course category as a selectable item: id, name, course count, two icon strings and
 * the course item options it holds. Every accessor is a plain read or write.
 */
package com.beltetor.solo.live.models.http;

import java.util.List;

public class CourseCategoryInfoMiniResponse{

    /**
     * 是否选中
     */
    private Boolean isSelected;

    /**
     * 课程数量
     */
    private Integer count;

    private Long courseCategoryId;

    private String name;

    private String whiteIcon;
    /**
     * 非选中态的黑色icon
     */
    private String blackIcon;

    /**
     * Named getSelected/setSelected rather than after the isSelected field, so bean-style mappers
     * such as fastjson see a property called selected; the Boolean may be null.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWhiteIcon() {
        return whiteIcon;
    }

    public void setWhiteIcon(String whiteIcon) {
        this.whiteIcon = whiteIcon;
    }

    public String getBlackIcon() {
        return blackIcon;
    }

    public void setBlackIcon(String blackIcon) {
        this.blackIcon = blackIcon;
    }


    /**
     * The option list is returned as stored, by reference; its field is declared at the end of the
     * class, which has no effect on use.
     */
    public List<CourseItemOptionResponse> getCourseItemOptionResponseList() {
        return courseItemOptionResponseList;
    }

    public void setCourseItemOptionResponseList(List<CourseItemOptionResponse> courseItemOptionResponseList) {
        this.courseItemOptionResponseList = courseItemOptionResponseList;
    }

    private List<CourseItemOptionResponse> courseItemOptionResponseList;
}
