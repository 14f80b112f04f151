package com.beltetor.solo.query;

import com.beltetor.library.net.query.BaseQuery;

/**
 * 训练反馈(动态)请求参数
 */
public class TrainFeedbackQuery extends BaseQuery {
    public int trainingLevelType;
    public long trainingLevelTypeId;
}
