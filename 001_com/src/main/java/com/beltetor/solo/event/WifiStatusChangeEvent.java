package com.beltetor.solo.event;

public class WifiStatusChangeEvent {

    /**
     * Interface fields are implicitly public static final, so STATUS acts as a holder for
     * constants.
     */
    public interface STATUS {
        int OFFLINE = 0;
        int ONLINE = 1;
    }

    public int wifiStatus;

    public WifiStatusChangeEvent(int wifiStatus) {
        this.wifiStatus = wifiStatus;
    }
}
