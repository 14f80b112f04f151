package com.beltetor.solo.view.discover.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String organizationMapPic;
    private List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList;
    private List courseItemList;
    private List menuList;
    private List middleBannerList;
    private ArrayList noticeList;
    private List recommendTrainingCourseList;
    private List topBannerList;

    public String getOrganizationMapPic() {
        return organizationMapPic;
    }

    public void setOrganizationMapPic(String organizationMapPic) {
        this.organizationMapPic = organizationMapPic;
    }

    public List<ColumnFeaturedPostsResponse> getColumnFeaturedPostsResponseList() {
        return columnFeaturedPostsResponseList;
    }

    public void setColumnFeaturedPostsResponseList(List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList) {
        this.columnFeaturedPostsResponseList = columnFeaturedPostsResponseList;
    }

    public List getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List courseItemList) {
        this.courseItemList = courseItemList;
    }

    public List getMenuList() {
        return menuList;
    }

    public void setMenuList(List menuList) {
        this.menuList = menuList;
    }

    public List getMiddleBannerList() {
        return middleBannerList;
    }

    public void setMiddleBannerList(List middleBannerList) {
        this.middleBannerList = middleBannerList;
    }

    public ArrayList getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList noticeList) {
        this.noticeList = noticeList;
    }

    public List getRecommendTrainingCourseList() {
        return recommendTrainingCourseList;
    }

    public void setRecommendTrainingCourseList(List recommendTrainingCourseList) {
        this.recommendTrainingCourseList = recommendTrainingCourseList;
    }

    public List getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List topBannerList) {
        this.topBannerList = topBannerList;
    }
}
