/*
 * Holds the default data for a lesson evaluation as one response object: the rating options, the
 * lesson plan and a user. ModelEvaluate.getLessonEvaluationDefaultInfo parses its reply into this
 * type. Being Serializable, it can be stored in a Bundle or Intent extra.
 */
package com.beltetor.partner.evaluate.teacher.edit.dto;

import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;
import com.beltetor.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.List;

public class LessonEvaluationDefaultInfo implements Serializable {
    /**
     * Same element type that EvaluateEditHelper turns into rating rows.
     */
    private List<LessonEvaluationDSR> dsrOptions;

    private LessonPlanResponse lessonPlanResponse;

    private UserResponse userResponse;

    public List<LessonEvaluationDSR> getDsrOptions() {
        return dsrOptions;
    }

    public void setDsrOptions(List<LessonEvaluationDSR> dsrOptions) {
        this.dsrOptions = dsrOptions;
    }

    public LessonPlanResponse getLessonPlanResponse() {
        return lessonPlanResponse;
    }

    public void setLessonPlanResponse(LessonPlanResponse lessonPlanResponse) {
        this.lessonPlanResponse = lessonPlanResponse;
    }

    public UserResponse getUserResponse() {
        return userResponse;
    }

    public void setUserResponse(UserResponse userResponse) {
        this.userResponse = userResponse;
    }
}
