/*
 * Carries an integer pause type; the no-argument constructor leaves it 0, and the setter can
 * change it later.
 */
package com.beltetor.solo.event;

public class DownloadPauseEvent {
    private int pauseType; //暂停类型

    public DownloadPauseEvent(){
    }

    public DownloadPauseEvent(int pauseType) {
        this.pauseType = pauseType;
    }

    public int getPauseType() {
        return pauseType;
    }

    public void setPauseType(int pauseType) {
        this.pauseType = pauseType;
    }

}
