/*
 * Carries a point amount; no constructor takes it, so it reads 0 until setPointAmount is called.
 */
package com.beltetor.solo.event;

public class IncPointEvent {
    private int pointAmount;


    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }
}
