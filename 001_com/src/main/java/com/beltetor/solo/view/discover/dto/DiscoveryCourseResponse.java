package com.beltetor.solo.view.discover.dto;

import com.beltetor.solo.dto.BannerDO;
import com.beltetor.solo.dto.MenuDO;
import com.beltetor.solo.dto.TrainingCourseListResponse;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryCourseResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String organizationMapPic;
    private List<ColumnFeaturedPostsResponse> columnFeaturedPostsResponseList;
    private List<CourseItemInfoResponse> courseItemList;
    private List<MenuDO> menuList;
    private List<BannerDO> middleBannerList;
    private ArrayList<TextLinkResponse> noticeList;
    private List<TrainingCourseListResponse> recommendTrainingCourseList;
    private List<BannerDO> topBannerList;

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

    public List<CourseItemInfoResponse> getCourseItemList() {
        return courseItemList;
    }

    public void setCourseItemList(List<CourseItemInfoResponse> courseItemList) {
        this.courseItemList = courseItemList;
    }

    public List<MenuDO> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuDO> menuList) {
        this.menuList = menuList;
    }

    public List<BannerDO> getMiddleBannerList() {
        return middleBannerList;
    }

    public void setMiddleBannerList(List<BannerDO> middleBannerList) {
        this.middleBannerList = middleBannerList;
    }

    public ArrayList<TextLinkResponse> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(ArrayList<TextLinkResponse> noticeList) {
        this.noticeList = noticeList;
    }

    public List<TrainingCourseListResponse> getRecommendTrainingCourseList() {
        return recommendTrainingCourseList;
    }

    public void setRecommendTrainingCourseList(List<TrainingCourseListResponse> recommendTrainingCourseList) {
        this.recommendTrainingCourseList = recommendTrainingCourseList;
    }

    public List<BannerDO> getTopBannerList() {
        return topBannerList;
    }

    public void setTopBannerList(List<BannerDO> topBannerList) {
        this.topBannerList = topBannerList;
    }
}
