/*
 * Builds the query for searching course items: a top-level category id, search keywords, the
 * chosen filter options and the user's preferred category ids. The constructor starts optionList
 * as an empty ArrayList, so callers can add options without a null check. It also fills
 * courseCategoryIds from PrefUtils.getPerferenceCategoryIds when the object is created. Plain
 * getters and setters expose each field.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.utils.PrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseItemTermRequest implements Serializable{

    //大分类ID
    private Long courseCategoryId;
    //搜索关键词
    private String keyWords;
    //过滤选项
    private List<CourseItemOptionResponse> optionList;

    //用户偏好分类
    private List<Long> courseCategoryIds;

    /**
     * The preferred categories are read once here, so a request built before the preferences
     * change carries the earlier ids unless setCourseCategoryIds is called.
     */
    public CourseItemTermRequest(){
        optionList = new ArrayList<CourseItemOptionResponse>();
        courseCategoryIds = PrefUtils.getPerferenceCategoryIds();
    }

    public Long getCourseCategoryId() {
        return courseCategoryId;
    }

    public void setCourseCategoryId(Long courseCategoryId) {
        this.courseCategoryId = courseCategoryId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    /**
     * Returns the field itself, so options added to the returned list change this request.
     */
    public List<CourseItemOptionResponse> getOptionList() {
        return optionList;
    }

    /**
     * Replaces the list outright; passing null makes getOptionList return null afterwards.
     */
    public void setOptionList(List<CourseItemOptionResponse> optionList) {
        this.optionList = optionList;
    }

    public List<Long> getCourseCategoryIds() {
        return courseCategoryIds;
    }

    public void setCourseCategoryIds(List<Long> courseCategoryIds) {
        this.courseCategoryIds = courseCategoryIds;
    }
}
