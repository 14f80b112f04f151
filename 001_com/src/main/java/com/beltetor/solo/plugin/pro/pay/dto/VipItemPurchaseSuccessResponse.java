package com.beltetor.solo.plugin.pro.pay.dto;

import java.io.Serializable;

/**
 * 购买成功页的数据：所购套餐的测评项目和学习计划，用来进入班导页
 */
public class VipItemPurchaseSuccessResponse implements Serializable {
    private Long categoryId;
    private Long planId;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getPlanId() {
        return planId;
    }

    public void setPlanId(Long planId) {
        this.planId = planId;
    }
}
