/*
 * Carries the inputs of an operation on a course item schedule: item, sku, price, discounted
 * price, buyer limit, user, operation type, version, sku type and audition flag. Values are plain
 * fields stored as given; only operateType and version start with defaults.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;

public class CourseItemScheduleOperateBaseRequest implements Serializable {

    private Long courseItemId;
    /**
     * 限制购买的人数
     */
    private Long limitQuantity;

    /**
     * 课程价格
     */
    private Long price;

    /**
     * userId
     */
    private Long userId;

    /**
     * 优惠价格
     */
    private Long umpPrice;

    private Long skuId;

    /**
     * 操作类型
     */
    private Integer operateType = 0;

    /**
     * 版本号
     */
    private Integer version = 1;

    /**
     * 课程类型
     */
    private Integer skuType;


    /**
     * 是否可试听
     */
    private Boolean canAudition;

    public Long getCourseItemId() {
        return courseItemId;
    }

    public void setCourseItemId(Long courseItemId) {
        this.courseItemId = courseItemId;
    }

    public Long getLimitQuantity() {
        return limitQuantity;
    }

    public void setLimitQuantity(Long limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    /**
     * Prices here are Long values, unlike the Money objects in the course item responses, and no
     * unit is attached to them in this class.
     */
    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUmpPrice() {
        return umpPrice;
    }

    public void setUmpPrice(Long umpPrice) {
        this.umpPrice = umpPrice;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    /**
     * operateType starts at 0 and version at 1, so a request built without setting them carries
     * those values; the setters accept null.
     */
    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public Integer getSkuType() {
        return skuType;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    /**
     * Boolean, so it can be true, false or null when never set.
     */
    public Boolean getCanAudition() {
        return canAudition;
    }

    public void setCanAudition(Boolean canAudition) {
        this.canAudition = canAudition;
    }
}
