package com.beltetor.solo.event;

/**
 * 通话状态变化, 值为 TelephonyManager.CALL_STATE_* 或自定义状态码
 */
public class PhoneStateChangeEvent {
    private int phoneState;

    public PhoneStateChangeEvent(int phoneState) {
        this.phoneState = phoneState;
    }

    public int getPhoneState() {
        return phoneState;
    }
}
