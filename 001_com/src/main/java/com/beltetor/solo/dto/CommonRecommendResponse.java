package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class CommonRecommendResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private long recommendBizId;
    private Integer recommendBizType;
    private PostsCounter postsCounter;
    private UserOutlineResponse user;
    private List<IdNamePair> forums;
    private Money price;
    private List<IdNamePair> subForums;
    private Money umpPrice;
    private String courseCategoryName;
    private Long courseItemContentCount;
    private String cover;
    private Integer liveStatus;
    private Long soldOutPeriod;
    private String title;
    private String traceId;

    public long getRecommendBizId() {
        return recommendBizId;
    }

    public void setRecommendBizId(long recommendBizId) {
        this.recommendBizId = recommendBizId;
    }

    public Integer getRecommendBizType() {
        return recommendBizType;
    }

    public void setRecommendBizType(Integer recommendBizType) {
        this.recommendBizType = recommendBizType;
    }

    public PostsCounter getPostsCounter() {
        return postsCounter;
    }

    public void setPostsCounter(PostsCounter postsCounter) {
        this.postsCounter = postsCounter;
    }

    public UserOutlineResponse getUser() {
        return user;
    }

    public void setUser(UserOutlineResponse user) {
        this.user = user;
    }

    public List<IdNamePair> getForums() {
        return forums;
    }

    public void setForums(List<IdNamePair> forums) {
        this.forums = forums;
    }

    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public List<IdNamePair> getSubForums() {
        return subForums;
    }

    public void setSubForums(List<IdNamePair> subForums) {
        this.subForums = subForums;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public Long getCourseItemContentCount() {
        return courseItemContentCount;
    }

    public void setCourseItemContentCount(Long courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Long getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Long soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
