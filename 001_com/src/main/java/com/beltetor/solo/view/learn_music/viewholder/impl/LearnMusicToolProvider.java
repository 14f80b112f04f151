package com.beltetor.solo.view.learn_music.viewholder.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.beltetor.solo.utils.UtilTime;
import com.beltetor.solo.vip.SelectCategoryHunter;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsWithCouponResponse;
import com.beltetor.solo.view.learn_music.viewholder.LearnMusicToolVH;

/**
 * 学琴页顶部工具栏的数据: 累计学习时长(分钟, 显示为"xhymin", 数字放大)和当前乐器是否为VIP乐器
 */
public class LearnMusicToolProvider implements LearnMusicToolVH.IDataProvider {

    private UserLearningHomeStatisticsWithCouponResponse response;

    public LearnMusicToolProvider(UserLearningHomeStatisticsWithCouponResponse response) {
        this.response = response;
    }

    @Override
    public SpannableString getTime() {
        long minutes = response != null && response.getLearningTime() != null ? response.getLearningTime().longValue() : 0L;
        String learningTime = UtilTime.minToHour(minutes);
        SpannableString ssLearningTime = new SpannableString(learningTime);
        if (learningTime.contains("h") && learningTime.contains("min")) {
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("h"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), learningTime.indexOf("h") + 1, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (learningTime.contains("min")) {
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssLearningTime;
    }

    @Override
    public boolean isVip() {
        return SelectCategoryHunter.isVipCategory();
    }
}
