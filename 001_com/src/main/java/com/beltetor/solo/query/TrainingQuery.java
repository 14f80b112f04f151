package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 训练课程请求参数
 */
public class TrainingQuery extends BaseQuery {
    public long courseId;
    public long categoryId;
}
