/*
 * Serializable payload for the learning home page. It bundles the quick-learning class schedule,
 * the user's own courses with a separate count, recommended courses and course tags. It has plain
 * getters and setters only, and each list is returned as set, so it is null when never assigned.
 */
package com.beltetor.solo.dto;

import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;

import java.io.Serializable;
import java.util.List;

public class UserLearningHomeCourseGoodsResponse implements Serializable {
    //快学的课程表
    private QuickKnowClassResponse quickKnowClass;
    //合集个数
    private int courseCount;
    //我的课程
    private List<GoodsInfoDetailResponse> courseList;
    //推荐类
    private List<GoodsInfoDetailResponse> recommendCourseList;
    //课程tag
    private List<LearningHomeTagResponse> tagList;

    public QuickKnowClassResponse getQuickKnowClass() {
        return quickKnowClass;
    }

    public void setQuickKnowClass(QuickKnowClassResponse quickKnowClass) {
        this.quickKnowClass = quickKnowClass;
    }

    /**
     * Held as its own value rather than computed from courseList, so it reflects whatever count
     * the response supplied, even if that differs from the list size.
     */
    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public List<GoodsInfoDetailResponse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<GoodsInfoDetailResponse> courseList) {
        this.courseList = courseList;
    }

    public List<GoodsInfoDetailResponse> getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(List<GoodsInfoDetailResponse> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }

    public List<LearningHomeTagResponse> getTagList() {
        return tagList;
    }

    public void setTagList(List<LearningHomeTagResponse> tagList) {
        this.tagList = tagList;
    }
}
