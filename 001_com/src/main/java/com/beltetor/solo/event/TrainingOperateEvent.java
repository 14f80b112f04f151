package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingMiniSetResponse;

public class TrainingOperateEvent {

    /**
     * operate takes JOIN or QUIT, but the constructor and setOperate accept any int.
     */
    public static final int JOIN = 1;
    public static final int QUIT = 2;

    private int operate;

    private TrainingMiniSetResponse miniSetResponse;

    public TrainingOperateEvent(int operate, TrainingMiniSetResponse miniSetResponse) {
        this.operate = operate;
        this.miniSetResponse = miniSetResponse;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    /**
     * getJOIN and getQUIT only return the constants, so callers can read them through static
     * getters.
     */
    public static int getJOIN() {
        return JOIN;
    }

    public static int getQUIT() {
        return QUIT;
    }

    public TrainingMiniSetResponse getMiniSetResponse() {
        return miniSetResponse;
    }

    public void setminiSetResponse(TrainingMiniSetResponse miniSetResponse) {
        this.miniSetResponse = miniSetResponse;
    }
}
