package com.beltetor.solo.event;

/**
 * The constructor sets only playerAction, so lastStatus and currentStatus stay 0 until their
 * setters are called.
 */
public class VideoPlayEvent {
    private int playerAction;

    private int lastStatus;

    private int currentStatus;

    public VideoPlayEvent(int playerAction) {
        this.playerAction = playerAction;
    }

    public int getPlayerAction() {
        return playerAction;
    }

    public void setPlayerAction(int playerAction) {
        this.playerAction = playerAction;
    }

    public int getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(int lastStatus) {
        this.lastStatus = lastStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }
}
