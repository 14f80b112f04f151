package com.beltetor.solo.query;

/**
 * 用户搜索参数; filterRecommend 为 1 时不返回推荐用户
 */
public class UserSearchQuery extends SearchQuery {
    public Integer filterRecommend;
}
