package com.beltetor.solo.dto;

import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.solo.view.dto.TabInfo;
import java.io.Serializable;
import java.util.List;

public class TagInfo extends WaterfallBaseResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tagName;
    private String tagDesc;
    private String coverPath;
    private TagCount tagCount;
    private UserOutlineResponse creatorInfo;
    private boolean following;
    private ActivityInfo activityInfo;
    private String recommendCoverPath;
    private List<TabInfo> tabInfos;
    private long tagId;
    private Integer tagType;
    private Integer opusType;
    private String recommendReason;
    private Long userId;
    private boolean featured;
    private boolean selected;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public TagCount getTagCount() {
        return tagCount;
    }

    public void setTagCount(TagCount tagCount) {
        this.tagCount = tagCount;
    }

    public UserOutlineResponse getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(UserOutlineResponse creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getRecommendCoverPath() {
        return recommendCoverPath;
    }

    public void setRecommendCoverPath(String recommendCoverPath) {
        this.recommendCoverPath = recommendCoverPath;
    }

    public List<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setTabInfos(List<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public Integer getTagType() {
        return tagType;
    }

    public void setTagType(Integer tagType) {
        this.tagType = tagType;
    }

    public Integer getOpusType() {
        return opusType;
    }

    public void setOpusType(Integer opusType) {
        this.opusType = opusType;
    }

    public String getRecommendReason() {
        return recommendReason;
    }

    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
