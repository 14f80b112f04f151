package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 分类帖子列表请求参数
 */
public class PostsExtendQuery extends BaseQuery {
    public int orderType;
    public long postsCategoryId;
}
