/*
 * Carries the list of candidate time slots along with the remaining ticket counts; every field is
 * a boxed number or a list and may be null when absent from the data.
 */
package com.beltetor.solo.plugin.partner.timetable.student.book.dto;

import java.io.Serializable;
import java.util.List;

public class LessonSelectableResponse implements Serializable{

    private Long ticketLeftAmount;//剩余可用于预约的ticket数量
    private Long trialTicketLeftAmount;
    private Long totalTicketLeftAmount;
    /**
     * Entries compare equal by lesson date alone, so list lookups such as contains or indexOf
     * match any slot on the same date and second.
     */
    private List<SelectableTimeResponse> selectableTimeList;//可选时间列表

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
