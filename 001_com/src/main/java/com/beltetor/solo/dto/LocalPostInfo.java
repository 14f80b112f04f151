package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LocalPostInfo extends PostsInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long localUniquePostId;
    private List<LocalPostsContent> localPostsContents;
    private int postLocalStatus;
    private List<String> hashtags;
    private List<Long> atUserIds;
    private ArrayList<ContentTypeForumResponse> contentTypeForumResponses;
    private Long postUploadDataTotalSize;
    private String city;
    private String district;
    private String province;
    private int uploadProgress;
    private HashMap<Long, UserOutlineResponse> atUserMap;
    private List<Long> forumIds;
    private Double lat;
    private Double lng;
    private List<Long> subForumIds;
    private List subNewForumNames;
    private Long userId;

    public Long getLocalUniquePostId() {
        return localUniquePostId;
    }

    public void setLocalUniquePostId(Long localUniquePostId) {
        this.localUniquePostId = localUniquePostId;
    }

    public List<LocalPostsContent> getLocalPostsContents() {
        return localPostsContents;
    }

    public void setLocalPostsContents(List<LocalPostsContent> localPostsContents) {
        this.localPostsContents = localPostsContents;
    }

    public int getPostLocalStatus() {
        return postLocalStatus;
    }

    public void setPostLocalStatus(int postLocalStatus) {
        this.postLocalStatus = postLocalStatus;
    }

    public List<String> getHashtags() {
        return hashtags;
    }

    public void setHashtags(List<String> hashtags) {
        this.hashtags = hashtags;
    }

    public List<Long> getAtUserIds() {
        return atUserIds;
    }

    public void setAtUserIds(List<Long> atUserIds) {
        this.atUserIds = atUserIds;
    }

    public ArrayList<ContentTypeForumResponse> getContentTypeForumResponses() {
        return contentTypeForumResponses;
    }

    public void setContentTypeForumResponses(ArrayList<ContentTypeForumResponse> contentTypeForumResponses) {
        this.contentTypeForumResponses = contentTypeForumResponses;
    }

    public Long getPostUploadDataTotalSize() {
        return postUploadDataTotalSize;
    }

    public void setPostUploadDataTotalSize(Long postUploadDataTotalSize) {
        this.postUploadDataTotalSize = postUploadDataTotalSize;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(int uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public HashMap<Long, UserOutlineResponse> getAtUserMap() {
        return atUserMap;
    }

    public void setAtUserMap(HashMap<Long, UserOutlineResponse> atUserMap) {
        this.atUserMap = atUserMap;
    }

    public List<Long> getForumIds() {
        return forumIds;
    }

    public void setForumIds(List<Long> forumIds) {
        this.forumIds = forumIds;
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

    public List<Long> getSubForumIds() {
        return subForumIds;
    }

    public void setSubForumIds(List<Long> subForumIds) {
        this.subForumIds = subForumIds;
    }

    public List getSubNewForumNames() {
        return subNewForumNames;
    }

    public void setSubNewForumNames(List subNewForumNames) {
        this.subNewForumNames = subNewForumNames;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
