/*
 * Wraps one LessonPlanResponse for the student list-item provider. Its getters format the date,
 * the time range and flags for the row. Its bind methods attach Router navigation listeners to the
 * score text and to the whole row. The held plan is read when each getter runs and when each tap
 * happens, not copied at construction.
 */
package com.beltetor.solo.plugin.partner.timetable.student.viewholder.provider;

import android.view.View;
import android.widget.TextView;

import com.beltetor.library.utils.StringUtils;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.viewholder.TimeTableItemStudentViewHolder;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DateUtils;

public class ItemViewModel implements TimeTableItemStudentViewHolder.ItemStudentProvider {
    private LessonPlanResponse lessonPlan;

    public ItemViewModel(LessonPlanResponse data) {
        lessonPlan = data;
    }

    @Override
    public boolean isTrial() {
        // True only for a type of 2, the same rule the header provider uses.
        return lessonPlan.getType() == 2;
    }

    @Override
    public String getDate() {
        // Same as the header date except for the two spaces before the weekday parentheses. A null
        // start date gives an empty string.
        return lessonPlan.getPlanningStartDate() == null ? "" : DateUtils.formatMonthDay(lessonPlan.getPlanningStartDate(), "月") + String.format("日  (%s)", DateUtils.getWeekDay(lessonPlan.getPlanningStartDate()));
    }

    @Override
    public String getTime() {
        // Missing times become empty strings, so the result is at least "-".
        return String.format("%s-%s",
                StringUtils.isNotEmpty(lessonPlan.getStartTime()) ? lessonPlan.getStartTime() : "",
                StringUtils.isNotEmpty(lessonPlan.getEndTime()) ? lessonPlan.getEndTime() : "");
    }

    @Override
    public boolean isScoreAdded() {
        // Counts of zero or below mean no score has been added.
        return lessonPlan.getMusicSongCount() > 0;
    }

    @Override
    public void bindScore(TextView tvScore) {
        // Setting the listener again on each bind replaces the one left by a previous plan on a
        // recycled row.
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

    @Override
    public void bindItemView(View itemView) {
        // Taps anywhere on the row open the audience start page with the plan and student ids.
        // Taps on the score text go to that view's own listener instead, because a child with a
        // click listener takes its own clicks.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/live/audience_start")
                        .withLong("lessonPlanId", lessonPlan.getId())
                        .withLong("studentId", lessonPlan.getStudentId())
                        .navigation();
            }
        });
    }
}
