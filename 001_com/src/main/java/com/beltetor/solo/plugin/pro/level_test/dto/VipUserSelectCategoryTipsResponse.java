package com.beltetor.solo.plugin.pro.level_test.dto;

import java.io.Serializable;

/**
 * 选择测评类目时的提示：剩余测评次数、距下次可测时间、是否会员
 */
public class VipUserSelectCategoryTipsResponse implements Serializable {
    private long categoryId;
    private Integer canTestTimes;
    private String restNeedTimeDes;
    private Integer isVip;

    public long getCategoryId() {
        return categoryId;
    }

    public Integer getCanTestTimes() {
        return canTestTimes;
    }

    public String getRestNeedTimeDes() {
        return restNeedTimeDes;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCanTestTimes(Integer canTestTimes) {
        this.canTestTimes = canTestTimes;
    }

    public void setRestNeedTimeDes(String restNeedTimeDes) {
        this.restNeedTimeDes = restNeedTimeDes;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }
}
