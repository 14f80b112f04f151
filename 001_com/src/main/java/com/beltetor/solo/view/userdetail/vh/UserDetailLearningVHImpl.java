/*
 * Adapts a learning-statistics response and a Level into UserDetailLearningVH.IDataProvider. It
 * turns nullable numbers into strings and enlarges the numeric parts of the time and day texts
 * with dp-sized spans, so the unit letters stay at the view's own size.
 */
package com.beltetor.solo.view.userdetail.vh;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.beltetor.solo.utils.UtilTime;
import com.beltetor.solo.view.learn_music.dto.response.UserLearningHomeStatisticsResponse;
import com.beltetor.solo.view.userdetail.dto.Level;

public class UserDetailLearningVHImpl implements UserDetailLearningVH.IDataProvider {
    private UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse;
    private Level userLevelResponse;

    /**
     * Both arguments are required and a null throws a RuntimeException, so the getters below can
     * dereference them without checks.
     */
    public UserDetailLearningVHImpl(UserLearningHomeStatisticsResponse userLearningHomeStatisticsResponse, Level userLevelResponse) {
        if (userLearningHomeStatisticsResponse == null) {
            throw new RuntimeException("UserLearningHomeStatisticsResponse can not be null !");
        }

        if (userLevelResponse == null) {
            throw new RuntimeException("Level can not be null !");
        }
        this.userLearningHomeStatisticsResponse = userLearningHomeStatisticsResponse;
        this.userLevelResponse = userLevelResponse;

    }

    @Override
    public String getLevel() {
        // A null level id yields an empty string instead of "null".
        return userLevelResponse.getId() != null ? String.valueOf(userLevelResponse.getId()) : "";
    }

    @Override
    public SpannableString getLearningTime() {
        // A null learning time counts as 0 minutes before conversion.
        String learningTime = UtilTime.minToHour(userLearningHomeStatisticsResponse.getLearningTime() != null ? userLearningHomeStatisticsResponse.getLearningTime().longValue() : 0L);
        SpannableString ssLearningTime = new SpannableString(learningTime);
        // Only digits get the 24dp span. For "2h30min", indexOf("h") is 1 and indexOf("min") is 4,
        // so the spans cover "2" (0 to 1) and "30" (2 to 4). For "45min" only "45" (0 to 2) is
        // enlarged, and a string with neither unit gets no span.
        if (learningTime.contains("h") && learningTime.contains("min")) {
            //一天中有小时又有分钟
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("h"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), learningTime.indexOf("h")+1, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if(learningTime.contains("min")) {
            //一天中只有分钟
            ssLearningTime.setSpan(new AbsoluteSizeSpan(24, true), 0, learningTime.indexOf("min"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssLearningTime;
    }

    @Override
    public SpannableString getLearningDay() {
        // A null day count shows as "0".
        String s = userLearningHomeStatisticsResponse.getLearningDay() != null ? userLearningHomeStatisticsResponse.getLearningDay().toString() : "0";
        SpannableString ssLearningDay = new SpannableString(s + "day");
        // Only the number is sized at 20dp: for "5day", s has length 1, so only "5" is enlarged
        // and "day" keeps the view's size.
        ssLearningDay.setSpan(new AbsoluteSizeSpan(20, true), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssLearningDay;
    }
}
