package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 直播课请求参数
 */
public class LiveQuery extends BaseQuery {
    public long courseItemId;
    public int bizType;
    public long bizId;
    public String bizNo;
    public Integer status;
    public long scheduleId;
    public long skuId;
    public long relationEvaluationId;

    public long getCourseItemId() {
        return courseItemId;
    }

    public int getBizType() {
        return bizType;
    }

    public long getBizId() {
        return bizId;
    }

    public long getScheduleId() {
        return scheduleId;
    }

    public long getSkuId() {
        return skuId;
    }

    public long getRelationEvaluationId() {
        return relationEvaluationId;
    }

    public Integer getType() {
        return type;
    }
}
