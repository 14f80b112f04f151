package com.beltetor.solo.plugin.partner.evaluate.teacher.edit.dto;

import com.beltetor.solo.plugin.partner.evaluate.report.dto.LessonEvaluationDSR;
import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.user.dto.UserResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 编辑课程评价时的默认信息：评分项、课程与学生。
 */
public class LessonEvaluationDefaultInfo implements Serializable {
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
