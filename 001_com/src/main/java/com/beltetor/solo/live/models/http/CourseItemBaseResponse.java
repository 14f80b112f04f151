/*
 * Holds the shared fields of a course item response: identity, owner, list and discounted prices
 * as Money, media, sale and live state, category and display flags. CourseItemDetailResponse
 * extends it, and CourseItemDetailNewResponse extends that, so fields added here reach both.
 * Nearly all accessors pass values straight through; getCourseItemContentCount substitutes 0 for
 * null, and isPreview is kept out of fastjson output.
 */
package com.beltetor.solo.live.models.http;

import com.alibaba.fastjson.annotation.JSONField;
import com.beltetor.solo.dto.Money;

import java.io.Serializable;
import java.util.List;

public class CourseItemBaseResponse implements Serializable {
    /**
     * 小课id
     */
    private Long courseItemId;

    /**
     * 小课名称
     */
    private String name;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 小课价格
     */
    private Money price;

    /**
     * 小课优惠后价格
     */
    private Money umpPrice;

    /**
     * 小课状态
     */
    private Integer status;

    /**
     * 小课视频
     */
    private String video;

    /**
     * 小课封面
     */
    private String cover;

    /**
     * 服务信息
     */
    private List<String> services;

    /**
     * A second string list kept next to services; it is only stored, returned and printed by
     * toString.
     */
    private List<String> attributes;

    /**
     * 小课销售截止期
     */
    private Long soldOutPeriod = 0L;

    /**
     * 报名人数
     */
    private Long signupCount;

    /**
     * 小课下内容的数量
     */
    private Integer courseItemContentCount;

    /**
     * 直播状态
     */
    private Integer liveStatus;

    /**
     * 所属分类
     */
    private String courseCategoryName;

    /**
     * 直播课最近开播时间展示信息
     */
    private String recentLiveTime;

    /**
     * 是否售罄
     */
    private Integer isSoldOut;

    /**
     * 是否推荐
     */
    private Integer isRecommend;

    /**
     * Integer like isSoldOut and isRecommend rather than boolean, so it can be null; the code here
     * never interprets its values.
     */
    private Integer isHot;

    /**
     * 课程类型
     */
    private Integer type;

    /**
     * 是否来自推荐
     */
    private Integer isFromRec;

    /**
     * Primitive, so it is false by default and never null; the getter's annotation keeps it out of
     * JSON that fastjson writes.
     */
    private boolean isPreview = false;

    /**
     * CourseItemDetailResponse overrides both liveStatus accessors with its own field that
     * defaults to 0, so for those objects the field here is not used by the accessors.
     */
    public Integer getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(Integer liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<String> attributes) {
        this.attributes = attributes;
    }

    /**
     * soldOutPeriod starts as 0L rather than null, so an object whose setter was never called
     * reads 0 here; the setter can still store null.
     */
    public Long getSoldOutPeriod() {
        return soldOutPeriod;
    }

    public void setSoldOutPeriod(Long soldOutPeriod) {
        this.soldOutPeriod = soldOutPeriod;
    }

    public Long getSignupCount() {
        return signupCount;
    }

    public void setSignupCount(Long signupCount) {
        this.signupCount = signupCount;
    }


    /**
     * price and umpPrice are separate Money objects; nothing here derives one from the other or
     * checks that the discounted price is lower.
     */
    public Money getPrice() {
        return price;
    }

    public void setPrice(Money price) {
        this.price = price;
    }

    public Money getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Money umpPrice) {
        this.umpPrice = umpPrice;
    }

    /**
     * Replaces a null count with 0, so an unset field gives 0 here while the field and toString
     * still show null; callers can unbox the result without a null check.
     */
    public Integer getCourseItemContentCount() {
        return courseItemContentCount == null ? 0 : courseItemContentCount;
    }

    public void setCourseItemContentCount(Integer courseItemContentCount) {
        this.courseItemContentCount = courseItemContentCount;
    }

    public String getCourseCategoryName() {
        return courseCategoryName;
    }

    public void setCourseCategoryName(String courseCategoryName) {
        this.courseCategoryName = courseCategoryName;
    }

    public String getRecentLiveTime() {
        return recentLiveTime;
    }

    public void setRecentLiveTime(String recentLiveTime) {
        this.recentLiveTime = recentLiveTime;
    }

    /**
     * isSoldOut is an Integer code, not a boolean; the getter keeps the isX name, so bean mappers
     * see a property called isSoldOut.
     */
    public Integer getIsSoldOut() {
        return isSoldOut;
    }

    public void setIsSoldOut(Integer isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsFromRec() {
        return isFromRec;
    }

    public void setIsFromRec(final Integer isFromRec) {
        this.isFromRec = isFromRec;
    }

    @JSONField(serialize = false)
    public boolean isPreview() {
        return isPreview;
    }

    public void setPreview(boolean preview) {
        isPreview = preview;
    }

    /**
     * Builds the text by direct field access, from courseItemId through isHot; type, isFromRec and
     * isPreview are not part of it, and getCourseItemContentCount's 0 default is not applied.
     */
    @Override
    public String toString() {
        return "CourseItemBaseResponse{" +
                "courseItemId=" + courseItemId +
                ", name='" + name + '\'' +
                ", userId=" + userId +
                ", price=" + price +
                ", umpPrice=" + umpPrice +
                ", status=" + status +
                ", video='" + video + '\'' +
                ", cover='" + cover + '\'' +
                ", services=" + services +
                ", attributes=" + attributes +
                ", soldOutPeriod=" + soldOutPeriod +
                ", signupCount=" + signupCount +
                ", courseItemContentCount=" + courseItemContentCount +
                ", liveStatus=" + liveStatus +
                ", courseCategoryName='" + courseCategoryName + '\'' +
                ", recentLiveTime='" + recentLiveTime + '\'' +
                ", isSoldOut=" + isSoldOut +
                ", isRecommend=" + isRecommend +
                ", isHot=" + isHot +
                '}';
    }
}
