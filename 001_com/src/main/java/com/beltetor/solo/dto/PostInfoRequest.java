package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> atUserIds;
    private Integer status;
    private String city;
    private String district;
    private List<Long> forums;
    private List<String> hashtags;
    private Double lat;
    private Double lng;
    private List<PostsContentRequest> postsContents;
    private String postsTitle;
    private Integer postsType;
    private String province;
    private List<Long> subForums;
    private List subNewForumNames;

    public List<Long> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(List<Long> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public List<Long> getForums() {
        return forums;
    }

    public void setForums(List<Long> forums) {
        this.forums = forums;
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public List<PostsContentRequest> getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(List<PostsContentRequest> postsContents) {
        this.postsContents = postsContents;
    }

    public String getPostsTitle() {
        return postsTitle;
    }

    public void setPostsTitle(String postsTitle) {
        this.postsTitle = postsTitle;
    }

    public Integer getPostsType() {
        return postsType;
    }

    public void setPostsType(Integer postsType) {
        this.postsType = postsType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public List<Long> getSubForums() {
        return subForums;
    }

    public void setSubForums(List<Long> subForums) {
        this.subForums = subForums;
    }

    public List getSubNewForumNames() {
        return subNewForumNames;
    }

    public void setSubNewForumNames(List subNewForumNames) {
        this.subNewForumNames = subNewForumNames;
    }
}
