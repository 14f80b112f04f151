package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 第三方好友关系请求参数; source 为第三方平台
 */
public class ThirdRelationQuery extends BaseQuery {
    public int source;
}
