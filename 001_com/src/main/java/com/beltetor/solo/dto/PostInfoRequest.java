package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class PostInfoRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> atUserIds;
    private List status;
    private String city;
    private String district;
    private List forums;
    private List<String> hashtags;
    private Double lat;
    private Double lng;
    private List postsContents;
    private String postsTitle;
    private Integer postsType;
    private String province;
    private List subForums;
    private List subNewForumNames;

    public List<Long> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(List<Long> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public List getStatus() {
        return status;
    }

    public void setStatus(List status) {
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

    public List getForums() {
        return forums;
    }

    public void setForums(List forums) {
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

    public List getPostsContents() {
        return postsContents;
    }

    public void setPostsContents(List postsContents) {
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

    public List getSubForums() {
        return subForums;
    }

    public void setSubForums(List subForums) {
        this.subForums = subForums;
    }

    public List getSubNewForumNames() {
        return subNewForumNames;
    }

    public void setSubNewForumNames(List subNewForumNames) {
        this.subNewForumNames = subNewForumNames;
    }
}
