package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 专项训练列表请求参数
 */
public class SpecialTrainingQuery extends BaseQuery {
    public long categoryId;
    public int difficultLevel;
    public int orderType;
}
