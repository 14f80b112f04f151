package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 打赏人列表请求参数
 */
public class RewarderListQuery extends BaseQuery {
    public Long bizId;
}
