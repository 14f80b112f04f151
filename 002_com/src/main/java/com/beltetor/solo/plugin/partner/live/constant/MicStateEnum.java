/*
 * Microphone link states, each carrying an int code from 0 to 4, with a lookup from a code back to
 * its state.
 */
package com.beltetor.solo.plugin.partner.live.constant;

public enum MicStateEnum {

    NONE(0),
    WAITING(1),
    CONNECTING(2),
    CONNECTED(3),
    LEAVING(4);

    MicStateEnum(int value) {
        this.value = value;
    }

    private int value;

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in order. Any code without a match, such as 9 or -1, yields NONE, the same
     * result as 0.
     */
    public static MicStateEnum typeOfValue(int value) {
        for (MicStateEnum mse : MicStateEnum.values()) {
            if (mse.getValue() == value) {
                return mse;
            }
        }
        return NONE;
    }

}
