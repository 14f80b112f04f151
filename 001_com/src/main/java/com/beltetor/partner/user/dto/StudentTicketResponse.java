/*
 * Serializable ticket counts for one student: the remaining, trial and total amounts, all
 * primitive longs, so any missing value reads as 0.
 */
package com.beltetor.partner.user.dto;

import java.io.Serializable;

public class StudentTicketResponse implements Serializable {

    private long userId;
    /**
     * 剩余票数
     */
    private long leftAmount;
    /**
     * 体验票数
     */
    private long trialLeftAmount;
    /**
     * 总票数
     */
    private long totalAmount;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLeftAmount() {
        return leftAmount;
    }

    public void setLeftAmount(long leftAmount) {
        this.leftAmount = leftAmount;
    }

    /**
     * AccountManagerPartner.isTrialLesson treats any value above 0 as having trial lessons left.
     */
    public long getTrialLeftAmount() {
        return trialLeftAmount;
    }

    public void setTrialLeftAmount(long trialLeftAmount) {
        this.trialLeftAmount = trialLeftAmount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
