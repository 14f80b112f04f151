/*
 * Adapts one LessonPlanResponse to the header provider of the student timetable view holder. The
 * view holder pulls display strings and flags from it and asks it to wire click handlers. The plan
 * given to the constructor is kept and read on every call and every click, so the values shown
 * follow that object as it is when each call runs. Taps route through Router with the plan id, and
 * the score page also gets the student id.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder.provider;

import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableHeaderStudentViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;

public class HeaderViewModel implements TimeTableHeaderStudentViewHolder.HeaderStudentProvider {
    private LessonPlanResponse lessonPlan;

    public HeaderViewModel(LessonPlanResponse data) {
        lessonPlan = data;
    }

    @Override
    public boolean isExperience() {
        // True only when the plan's type equals 2. Any other value gives false.
        return lessonPlan.getType() == 2;
    }

    @Override
    public String getDate() {
        // A null start date gives an empty string. Otherwise the DateUtils month-day text, built
        // with "月", is followed by "日" and the weekday in parentheses, with no space between them.
        return lessonPlan.getPlanningStartDate() == null ? "" : DateUtils.formatMonthDay(lessonPlan.getPlanningStartDate(), "月") + String.format("日(%s)", DateUtils.getWeekDay(lessonPlan.getPlanningStartDate()));
    }

    @Override
    public String getTime() {
        // Each missing time becomes an empty string. With neither time the result is just "-", and
        // with only a start of "19:00" it is "19:00-".
        return String.format("%s-%s",
                StringUtils.isNotEmpty(lessonPlan.getStartTime()) ? lessonPlan.getStartTime() : "",
                StringUtils.isNotEmpty(lessonPlan.getEndTime()) ? lessonPlan.getEndTime() : "");
    }

    @Override
    public View.OnClickListener getEnterRoomListener() {
        // A new listener is built on each call, and it reads the plan id when tapped.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/live/audience")
                        .withLong("lessonPlanId", lessonPlan.getId())
                        .navigation();
            }
        };
    }

    @Override
    public boolean isScoreAdded() {
        // A song count of zero or below reports no score.
        return lessonPlan.getMusicSongCount() > 0;
    }

    @Override
    public void bindScore(TextView tvScore) {
        // Replaces any earlier listener on the text view, so rebinding a recycled view points it
        // at this plan.
        tvScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/live/music_score")
                        .withLong("lessonPlanId", lessonPlan.getId())
                        .withLong("studentId", lessonPlan.getStudentId())
                        .navigation();
            }
        });
    }

}
