package com.beltetor.partner.timetable.dto;

public interface LessonPlanStatus {

    int STATUS_FREE = 0; //空闲

    int STATUS_USED = 1; //已上课

    /**
     * Student cancelled. Codes are sparse (0, 1, -1 to -5, 98, 99), so new codes must not reuse
     * them.
     */
    int STATUS_STUDENT_CANCEL = -1;

    int STATUS_TEACHER_LEAVE = -2; //老师请假

    int STATUS_INVALID = -3; //无效

    int STATUS_FREEZE = -4; //冻结

    int STATUS_TEACHER_LEAVE_CANCEL = -5;//老师请假主动取消

    int STATUS_START_SOON = 98; //即将开始

    int STATUS_OUT_OF_DATE = 99; //已过期
}
