package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

import java.io.Serializable;

/**
 * 搜索请求参数: 关键字、分页游标, 以及按分数排序时上一页最后一条的 id 和分数
 */
public class SearchQuery extends BaseQuery implements Serializable {
    public String keywords;
    public int offset;
    public int orderType;
    public long categoryId;
    public Long lastGmtModified;
    /** 上一页最后一条的 id, 第一页为 null */
    public Object lastId;
    /** 上一页最后一条的排序分数(价格、收藏数、销量), 第一页为 null */
    public Object lastScore;

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }
}
