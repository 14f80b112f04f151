package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

public class ForumInfoResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String forumName;
    private Long forumId;
    private Integer forumType;
    private Long fatherId;
    private String forumCover;
    private String forumDetailAddress;
    private String tips;
    private String tipsBackgroundColor;
    private List<ForumInfoResponse> childrens;
    private boolean selected;
    private String fatherForumName;
    private String forumDesc;
    private Integer orderType;
    private Long totalPostsCount;

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public Long getForumId() {
        return forumId;
    }

    public void setForumId(Long forumId) {
        this.forumId = forumId;
    }

    public Integer getForumType() {
        return forumType;
    }

    public void setForumType(Integer forumType) {
        this.forumType = forumType;
    }

    public Long getFatherId() {
        return fatherId;
    }

    public void setFatherId(Long fatherId) {
        this.fatherId = fatherId;
    }

    public String getForumCover() {
        return forumCover;
    }

    public void setForumCover(String forumCover) {
        this.forumCover = forumCover;
    }

    public String getForumDetailAddress() {
        return forumDetailAddress;
    }

    public void setForumDetailAddress(String forumDetailAddress) {
        this.forumDetailAddress = forumDetailAddress;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsBackgroundColor() {
        return tipsBackgroundColor;
    }

    public void setTipsBackgroundColor(String tipsBackgroundColor) {
        this.tipsBackgroundColor = tipsBackgroundColor;
    }

    public List<ForumInfoResponse> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ForumInfoResponse> childrens) {
        this.childrens = childrens;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFatherForumName() {
        return fatherForumName;
    }

    public void setFatherForumName(String fatherForumName) {
        this.fatherForumName = fatherForumName;
    }

    public String getForumDesc() {
        return forumDesc;
    }

    public void setForumDesc(String forumDesc) {
        this.forumDesc = forumDesc;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getTotalPostsCount() {
        return totalPostsCount;
    }

    public void setTotalPostsCount(Long totalPostsCount) {
        this.totalPostsCount = totalPostsCount;
    }
}
