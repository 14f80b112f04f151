/*
 * Carries a score id and a manual flag as a mutable value holder; the fields are package-private,
 * so code in the same package can also set them directly.
 */
package com.beltetor.partner.live.event;

public class LoadScoreEvent {

    long scoreId;

    boolean manual;


    public LoadScoreEvent(long scoreId, boolean manual) {
        this.scoreId = scoreId;
        this.manual = manual;
    }


    public long getScoreId() {
        return scoreId;
    }

    public void setScoreId(long scoreId) {
        this.scoreId = scoreId;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
}
