/*
 * Holds one bookable time slot, with server fields plus public UI flags, and exposes it to
 * TempBookTimeAdapter through IDataProvider. getState folds the ordered, selectable, half-lock and
 * selected conditions into one code from 0 to 3. equals and hashCode compare only the text form of
 * lessonDate. So two slots with the same lessonDate count as equal in sets and maps, whatever
 * their times or teachers.
 */
package com.beltetor.partner.timetable.student.book.dto;

import com.beltetor.partner.timetable.dto.TeacherDetailInfo;
import com.beltetor.partner.timetable.student.book.adapter.TempBookTimeAdapter;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SelectableTimeResponse implements Serializable, TempBookTimeAdapter.IDataProvider {

    /**
     * Public and set by callers. getState reads it only when the slot is neither ordered nor
     * locked.
     */
    public boolean isSelect = false;

    public boolean isHalfLock = false;//半锁状态

    public boolean hasScore = false;

    private String startTime;

    private String endTime;

    /**
     * Compared to 1 in isCanSelect. A null value throws NullPointerException on unboxing, so it
     * must be set before isCanSelect or getState runs.
     */
    private Integer selectable;

    /**
     * Compared to 1 in hasOrdered(). A null value throws on unboxing there and in getState.
     */
    private Integer hasOrdered;

    /**
     * Expected to be 1 to 7. getWeekStr maps 7 to 日.
     */
    private Integer weekday;

    private String lessonDateStr;

    private Long teacherId;

    private Long teacherLessonId;

    private Long id;

    private Date lessonDate;

    private Integer leftTeacherCount;

    private String teacherDesc;

    /**
     * The value 2 marks a trial course in isTrialCourse.
     */
    private int type;

    private String reason;

    private int ticketType;

    private Date planningStartDate;

    private List<TeacherDetailInfo> teacherList;

    private List<SelectableTimeResponse> lessonPlanAdjustList;

    public boolean isCanSelect() {
        return selectable == 1;
    }

    public boolean hasOrdered() {
        return hasOrdered == 1;
    }

    public boolean isTrialCourse() {
        return type == 2;
    }

    /**
     * Values outside 1 to 7 leave the empty string, for example 3 gives "三" and 0 gives "". A null
     * weekday throws NullPointerException when the switch unboxes it.
     */
    public String getWeekStr() {
        String weekStr = "";
        switch (weekday) {
            case 1:
                weekStr = "一";
                break;
            case 2:
                weekStr = "二";
                break;
            case 3:
                weekStr = "三";
                break;
            case 4:
                weekStr = "四";
                break;
            case 5:
                weekStr = "五";
                break;
            case 6:
                weekStr = "六";
                break;
            case 7:
                weekStr = "日";
                break;
        }
        return weekStr;
    }

    /**
     * Both a null list and an empty list give false.
     */
    public boolean hasAdjust() {
        return lessonPlanAdjustList != null && lessonPlanAdjustList.size() > 0;
    }

    @NotNull
    @Override
    public String getContent() {
        // The adapter's main text is the start time, and the sub-content is always empty.
        return startTime;
    }

    @NotNull
    @Override
    public String getSubContent() {
        return "";
    }

    /**
     * Checks run in priority order: ordered gives 3, then not selectable or half-locked gives 1,
     * then selected gives 2, otherwise 0. For example, hasOrdered=1 with isSelect=true gives 3,
     * and selectable=1 with isHalfLock=true and isSelect=true gives 1.
     */
    @Override
    public int getState() {
        if (hasOrdered()) {
            return 3;
        } else if (!isCanSelect() || isHalfLock) {//不可选或半锁
            return 1;
        } else {
            return isSelect ? 2 : 0;
        }
    }

    @Override
    public boolean isDate() {
        return false;
    }

    @Override
    public boolean isHalfLock() {
        return isHalfLock;
    }

    public Date getPlanningStartDate() {
        return planningStartDate;
    }

    public void setPlanningStartDate(Date planningStartDate) {
        this.planningStartDate = planningStartDate;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public List<TeacherDetailInfo> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherDetailInfo> teacherList) {
        this.teacherList = teacherList;
    }

    public List<SelectableTimeResponse> getLessonPlanAdjustList() {
        return lessonPlanAdjustList;
    }

    public void setLessonPlanAdjustList(List<SelectableTimeResponse> lessonPlanAdjustList) {
        this.lessonPlanAdjustList = lessonPlanAdjustList;
    }

    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getLessonDate() {
        return lessonDate;
    }

    public void setLessonDate(Date lessonDate) {
        this.lessonDate = lessonDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getSelectable() {
        return selectable;
    }

    public void setSelectable(Integer selectable) {
        this.selectable = selectable;
    }

    public Integer getHasOrdered() {
        return hasOrdered;
    }

    public void setHasOrdered(Integer hasOrdered) {
        this.hasOrdered = hasOrdered;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }

    public Long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    public String getLessonDateStr() {
        return lessonDateStr;
    }

    public void setLessonDateStr(String lessonDateStr) {
        this.lessonDateStr = lessonDateStr;
    }

    public Integer getLeftTeacherCount() {
        return leftTeacherCount;
    }

    public void setLeftTeacherCount(Integer leftTeacherCount) {
        this.leftTeacherCount = leftTeacherCount;
    }

    public Long getTeacherLessonId() {
        return teacherLessonId;
    }

    public void setTeacherLessonId(Long teacherLessonId) {
        this.teacherLessonId = teacherLessonId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Both objects must have a non-null lessonDate, or toString() throws NullPointerException.
     * Every other field is ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (obj instanceof SelectableTimeResponse) {
            SelectableTimeResponse other = (SelectableTimeResponse) obj;
            return getLessonDate().toString().equals(other.getLessonDate().toString());
        }
        return false;
    }

    /**
     * Hashes the same string that equals compares, so equal slots get equal hashes. A null
     * lessonDate gives 0.
     */
    @Override
    public int hashCode() {
        return lessonDate == null ? 0 : lessonDate.toString().hashCode();
    }
}
