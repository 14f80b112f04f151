/*
 * Holds the result of creating lesson plans. It keeps the plans that were created, the failure
 * entries, and three remaining ticket counts. The class is Serializable, so the list elements must
 * be serializable too for Java serialization to succeed. All fields start as null until set.
 */
package com.beltetor.partner.timetable.student.book.dto;

import com.beltetor.partner.timetable.dto.LessonPlanResponse;
import com.beltetor.solo.plugin.partner.timetable.student.book.dto.CreateLessonPlanFailureResponse;

import java.io.Serializable;
import java.util.List;

public class CreateLessonPlanResponse implements Serializable {

    /**
     * Java serialization writes every element, so LessonPlanResponse instances in this list must
     * themselves be serializable.
     */
    private List<LessonPlanResponse> successList;
    private List<CreateLessonPlanFailureResponse> failureList;
    /**
     * Each count is stored on its own, and nothing here derives the total from the ticket and
     * trial ticket amounts.
     */
    private Long ticketLeftAmount;

    private Long trialTicketLeftAmount;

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
