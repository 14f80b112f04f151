package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 商品频道分页参数: 上一页最后一个频道的 sequence 和 id, 第一页都为 0
 */
public class ChannelQuery extends BaseQuery {
    public long id;
    public long sequence;
}
