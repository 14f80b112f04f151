package com.beltetor.solo.event;

/**
 * redPointType is fixed at construction, and there is no setter to change it.
 */
public class ShowToolbarRedPointEvent {

    private int redPointType;

    public ShowToolbarRedPointEvent(int redPointType) {
        this.redPointType = redPointType;
    }

    public int getRedPointType() {
        return redPointType;
    }
}
