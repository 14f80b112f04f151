package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 作品列表请求参数
 */
public class OpusInfoQuery extends BaseQuery {
    public String tagName;
}
