package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 帖子列表请求参数; 按时间分页时带上一页最后一条的修改/创建时间
 */
public class PostInfoQuery extends BaseQuery {
    public long lastGmtModified;
    public long lastGmtCreated;
    /** 0 最新, 1 热门, 2 关注 */
    public long orderType;
    public String tagName;
    public long subForumId;
    public long postId;
}
