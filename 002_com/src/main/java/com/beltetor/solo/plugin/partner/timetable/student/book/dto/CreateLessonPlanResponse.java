/*
 * Holds the outcome of a booking request: the lesson plans that were created, the slots that
 * failed along with their reasons, and the ticket balances left afterwards. Every field is a
 * nullable object, so callers must handle a missing list or count.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

import com.beltetor.solo.plugin.partner.timetable.dto.LessonPlanResponse;

import java.io.Serializable;
import java.util.List;

public class CreateLessonPlanResponse implements Serializable{
    private List<LessonPlanResponse> successList;
    private List<CreateLessonPlanFailureResponse> failureList;

    private Long ticketLeftAmount;//剩余课程数

    private Long trialTicketLeftAmount;//剩余体验课程数

    /**
     * Kept apart from the two counts above; nothing here derives it from them, so it is read as
     * sent.
     */
    private Long totalTicketLeftAmount;

    public List<LessonPlanResponse> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<LessonPlanResponse> successList) {
        this.successList = successList;
    }

    public List<CreateLessonPlanFailureResponse> getFailureList() {
        return failureList;
    }

    public void setFailureList(List<CreateLessonPlanFailureResponse> failureList) {
        this.failureList = failureList;
    }

    public Long getTicketLeftAmount() {
        return ticketLeftAmount;
    }

    public void setTicketLeftAmount(Long ticketLeftAmount) {
        this.ticketLeftAmount = ticketLeftAmount;
    }

    public Long getTrialTicketLeftAmount() {
        return trialTicketLeftAmount;
    }

    public void setTrialTicketLeftAmount(Long trialTicketLeftAmount) {
        this.trialTicketLeftAmount = trialTicketLeftAmount;
    }

    public Long getTotalTicketLeftAmount() {
        return totalTicketLeftAmount;
    }

    public void setTotalTicketLeftAmount(Long totalTicketLeftAmount) {
        this.totalTicketLeftAmount = totalTicketLeftAmount;
    }
}
