package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 消费记录请求参数
 */
public class ExpendQuery extends BaseQuery {
    public long bizId;
    public int bizType;
}
