/*
 * Mic-link states with int codes 0 to 4, with lookup from a stored int.
 */
package com.beltetor.partner.live.constant;

/**
 * 连麦状态
 */
public enum MicStateEnum {
    NONE(0),//无
    WAITING(1),//正在等待user连麦
    CONNECTING(2),//双方连麦正在进行中
    CONNECTED(3),
    LEAVING(4),
    ;
    private int value;

    MicStateEnum(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }
    public static MicStateEnum typeOfValue(int value) {
        for (MicStateEnum mse : MicStateEnum.values()) {
            if (mse.getValue() == value) {
                return mse;
            }
        }
        // An unknown value such as 7 maps to NONE instead of throwing, unlike
        // UserRelation.fromValue.
        return NONE;
    }
}
