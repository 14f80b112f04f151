package com.beltetor.solo.dto;

import java.io.Serializable;

public class UserCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long newFollowerCount;
    private long followerCount;
    private long followingCount;
    private long signUpCourseItemSkuCount;
    private Long unReadVisitCount;
    private long visitorCount;
    private Long courseShoppingCartCount;
    private long favoriteItemCount;
    private long opusCount;
    private Long trainingFinishCount;
    private Long trainingTotalTime;
    private long couponCount;
    private long totalFeedbackCount;
    private Long eventCount;
    private Long favoriteMusicCount;
    private Long favoritePostsCount;
    private Long pointCount;
    private Long praiseCount;
    private Money purseAmount;
    private Long uploadMusicCount;

    public Long getNewFollowerCount() {
        return newFollowerCount;
    }

    public void setNewFollowerCount(Long newFollowerCount) {
        this.newFollowerCount = newFollowerCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getSignUpCourseItemSkuCount() {
        return signUpCourseItemSkuCount;
    }

    public void setSignUpCourseItemSkuCount(long signUpCourseItemSkuCount) {
        this.signUpCourseItemSkuCount = signUpCourseItemSkuCount;
    }

    public Long getUnReadVisitCount() {
        return unReadVisitCount;
    }

    public void setUnReadVisitCount(Long unReadVisitCount) {
        this.unReadVisitCount = unReadVisitCount;
    }

    public long getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(long visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Long getCourseShoppingCartCount() {
        return courseShoppingCartCount;
    }

    public void setCourseShoppingCartCount(Long courseShoppingCartCount) {
        this.courseShoppingCartCount = courseShoppingCartCount;
    }

    public long getFavoriteItemCount() {
        return favoriteItemCount;
    }

    public void setFavoriteItemCount(long favoriteItemCount) {
        this.favoriteItemCount = favoriteItemCount;
    }

    public long getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(long opusCount) {
        this.opusCount = opusCount;
    }

    public Long getTrainingFinishCount() {
        return trainingFinishCount;
    }

    public void setTrainingFinishCount(Long trainingFinishCount) {
        this.trainingFinishCount = trainingFinishCount;
    }

    public Long getTrainingTotalTime() {
        return trainingTotalTime;
    }

    public void setTrainingTotalTime(Long trainingTotalTime) {
        this.trainingTotalTime = trainingTotalTime;
    }

    public long getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(long couponCount) {
        this.couponCount = couponCount;
    }

    public long getTotalFeedbackCount() {
        return totalFeedbackCount;
    }

    public void setTotalFeedbackCount(long totalFeedbackCount) {
        this.totalFeedbackCount = totalFeedbackCount;
    }

    public Long getEventCount() {
        return eventCount;
    }

    public void setEventCount(Long eventCount) {
        this.eventCount = eventCount;
    }

    public Long getFavoriteMusicCount() {
        return favoriteMusicCount;
    }

    public void setFavoriteMusicCount(Long favoriteMusicCount) {
        this.favoriteMusicCount = favoriteMusicCount;
    }

    public Long getFavoritePostsCount() {
        return favoritePostsCount;
    }

    public void setFavoritePostsCount(Long favoritePostsCount) {
        this.favoritePostsCount = favoritePostsCount;
    }

    public Long getPointCount() {
        return pointCount;
    }

    public void setPointCount(Long pointCount) {
        this.pointCount = pointCount;
    }

    public Long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Money getPurseAmount() {
        return purseAmount;
    }

    public void setPurseAmount(Money purseAmount) {
        this.purseAmount = purseAmount;
    }

    public Long getUploadMusicCount() {
        return uploadMusicCount;
    }

    public void setUploadMusicCount(Long uploadMusicCount) {
        this.uploadMusicCount = uploadMusicCount;
    }
}
