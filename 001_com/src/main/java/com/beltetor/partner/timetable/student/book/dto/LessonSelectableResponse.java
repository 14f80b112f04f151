/*
 * Holds the remaining ticket counts together with the list of time slots a student can pick from.
 * The class is Serializable, and its list elements are SelectableTimeResponse, which is also
 * Serializable. Every field starts as null until set.
 */
package com.beltetor.partner.timetable.student.book.dto;

import java.io.Serializable;
import java.util.List;

public class LessonSelectableResponse implements Serializable {

    private Long ticketLeftAmount;

    private Long trialTicketLeftAmount;

    private Long totalTicketLeftAmount;

    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<SelectableTimeResponse> selectableTimeList;

    public Long getTicketLeftAmount() {
        return ticketLeftAmount;
    }

    public void setTicketLeftAmount(Long ticketLeftAmount) {
        this.ticketLeftAmount = ticketLeftAmount;
    }

    public List<SelectableTimeResponse> getSelectableTimeList() {
        return selectableTimeList;
    }

    public void setSelectableTimeList(List<SelectableTimeResponse> selectableTimeList) {
        this.selectableTimeList = selectableTimeList;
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
