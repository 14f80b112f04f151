/*
 * Carries one coupon's data as returned in an HTTP response: identity and text, discount amount
 * and its display text, issuing limits and remaining counts, status, the issuer and a linked
 * promotion. All members are plain fields with pass-through accessors, so unset wrapper fields
 * come back as null and nothing is computed or checked here. The nested CouponBizType interface
 * lists the int codes that bizType is compared against.
 */
package com.beltetor.solo.live.models.http;

import com.beltetor.solo.dto.UserOutlineResponse;

import java.io.Serializable;
import java.util.List;

public class CouponInfoResponse implements Serializable{

    /**
     * Category ids for the coupon; the setter stores the list reference it is given and the getter
     * returns that same reference.
     */
    private List<Long> categoryIds;

    private String bizTypeIcon;

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getBizTypeIcon() {
        return bizTypeIcon;
    }

    public void setBizTypeIcon(String bizTypeIcon) {
        this.bizTypeIcon = bizTypeIcon;
    }

    /**
     * Interface fields are implicitly public static final ints; the codes are not contiguous (0,
     * 1, 20 to 22, 30), and comparing one of them with the boxed bizType unboxes it, so a null
     * bizType throws NullPointerException.
     */
    public interface CouponBizType {
        /**
         * 老师直播间优惠券
         */
        int TEACHER_LIVE = 0;
        /**
         * 官方优惠券
         */
        int OFFICAL_PROMOTION = 1;
        /**
         * 体验课通用场景
         */
        int AUDITION_GENERAL = 20;
        /**
         * 体验课活动场景
         */
        int AUDITION_ACTIVITY = 21;
        /**
         * 体验课老师优惠券
         */
        int AUDITION_TEACHER = 22;

        /**
         * 会员持续购买
         */
        int VIP_CONTINUE_PURCHASE=30;
    }

    /**
     * 优惠券编号
     */
    private Long couponId;

    /**
     * 名称
     */
    private String name;

    /**
     * 优惠券描述
     */
    private String description;

    /**
     * 优惠券类型
     */
    private Integer type;

    /**
     * 优惠金额
     */
    private Double amount;

    /**
     * 业务场景，见 CouponBizType
     */
    private Integer bizType;

    /**
     * 业务编号
     */
    private Long bizSubjectId;

    /**
     * 封面
     */
    private String coverPath;

    /**
     * 优惠券颜色
     */
    private String color;

    /**
     * 优惠金额展示文案
     */
    private String amountDisplay;

    /**
     * 最大领取数量
     */
    private Integer maxCount;

    /**
     * 个人最大领取数量
     */
    private Integer maxGetCount;

    /**
     * 最低使用金额
     */
    private Double minApplyPrice;

    /**
     * 优惠券状态
     */
    private Integer status;

    /**
     * 优惠券发放者信息
     */
    private UserOutlineResponse userInfo;

    /**
     * 活动信息
     */
    private LivePromotionResponse promotionInfo;

    /**
     * 剩余可领数量
     */
    private Integer leftCount;

    /**
     * 个人剩余可以领取张数
     */
    private Integer personalLeftGetCount;

    /**
     * 使用限制
     */
    private Integer usingLimit;

    /**
     * 优惠券有效期
     */
    private Long validLimit;

    /**
     * Accessors below store and return values and references as given, with no defaults or
     * validation.
     */
    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * The amount is a Double and amountDisplay is a separate String; setting one does not change
     * the other.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * Holds one of the CouponBizType codes as a boxed Integer, so it is null when never set.
     */
    public Integer getBizType() {
        return bizType;
    }

    public void setBizType(Integer bizType) {
        this.bizType = bizType;
    }

    public Long getBizSubjectId() {
        return bizSubjectId;
    }

    public void setBizSubjectId(Long bizSubjectId) {
        this.bizSubjectId = bizSubjectId;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getAmountDisplay() {
        return amountDisplay;
    }

    public void setAmountDisplay(String amountDisplay) {
        this.amountDisplay = amountDisplay;
    }

    /**
     * maxCount is the total issue limit and maxGetCount the per-person limit; neither is checked
     * against leftCount or personalLeftGetCount here.
     */
    public Integer getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(Integer maxCount) {
        this.maxCount = maxCount;
    }

    public Integer getMaxGetCount() {
        return maxGetCount;
    }

    public void setMaxGetCount(Integer maxGetCount) {
        this.maxGetCount = maxGetCount;
    }

    /**
     * The minimum order price is a Double like amount; nothing here compares the two.
     */
    public Double getMinApplyPrice() {
        return minApplyPrice;
    }

    public void setMinApplyPrice(Double minApplyPrice) {
        this.minApplyPrice = minApplyPrice;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The issuer and promotion are nested response objects held by reference, so changes made
     * through a returned object show in this one.
     */
    public UserOutlineResponse getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserOutlineResponse userInfo) {
        this.userInfo = userInfo;
    }

    public LivePromotionResponse getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(LivePromotionResponse promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * Remaining counts are stored as set; this class does not decrement them when a coupon is
     * taken.
     */
    public Integer getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(Integer leftCount) {
        this.leftCount = leftCount;
    }

    public Integer getPersonalLeftGetCount() {
        return personalLeftGetCount;
    }

    public void setPersonalLeftGetCount(Integer personalLeftGetCount) {
        this.personalLeftGetCount = personalLeftGetCount;
    }

    /**
     * usingLimit is an Integer code and validLimit a Long; no unit or meaning for either is fixed
     * in this class.
     */
    public Integer getUsingLimit() {
        return usingLimit;
    }

    public void setUsingLimit(Integer usingLimit) {
        this.usingLimit = usingLimit;
    }

    public Long getValidLimit() {
        return validLimit;
    }

    public void setValidLimit(Long validLimit) {
        this.validLimit = validLimit;
    }
}
