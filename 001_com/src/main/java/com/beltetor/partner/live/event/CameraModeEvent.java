/*
 * Carries a camera mode number and whether the change was made manually, as a mutable value holder
 * with a getter and setter for each.
 */
package com.beltetor.partner.live.event;

public class CameraModeEvent {

    private int mode;
    private boolean manual;


    public CameraModeEvent(int mode, boolean manual) {
        this.mode = mode;
        this.manual = manual;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }
}
