/*
 * Carries an SDK type number; callers must supply it, since the no-argument constructor is
 * private.
 */
package com.beltetor.partner.live.event;

public class EventSdkSwitch {
    public int sdkType;

    private EventSdkSwitch() {

    }

    public EventSdkSwitch(int type) {
        this.sdkType = type;
    }
}
