/*
 * Carries a snapshot of audio player state: the work in play, the previous and current player
 * status, an integer action code, a cache progress value and a position. Every value is set
 * through a plain setter with no range or null checks. The numeric fields stay 0 and opusInfo
 * stays null until they are set, so a receiver cannot tell an unset position from a real position
 * of 0.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.OpusInfo;
import com.beltetor.solo.selfwidget.GlobleAudioPlayer;

public class AudioPlayEvent {
    private OpusInfo opusInfo;
    /**
     * Both statuses start at PLAYER_IDLE, so a receiver comparing lastStatus with currentStatus
     * sees no change until a sender sets at least one of them.
     */
    private GlobleAudioPlayer.PLAYER_STATUS lastStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE; //上一次的状态
    private GlobleAudioPlayer.PLAYER_STATUS currentStatus = GlobleAudioPlayer.PLAYER_STATUS.PLAYER_IDLE; //当前状态
    private int playerAction;//根据动作发布不同信息
    private int cacheProgress;
    private int position;


    public OpusInfo getOpusInfo() {
        return opusInfo;
    }

    public void setOpusInfo(OpusInfo opusInfo) {
        this.opusInfo = opusInfo;
    }

    public GlobleAudioPlayer.PLAYER_STATUS getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(GlobleAudioPlayer.PLAYER_STATUS currentStatus) {
        this.currentStatus = currentStatus;
    }

    public int getPlayerAction() {
        return playerAction;
    }

    public void setPlayerAction(int playerAction) {
        this.playerAction = playerAction;
    }

    public int getCacheProgress() {
        return cacheProgress;
    }

    public void setCacheProgress(int cacheProgress) {
        this.cacheProgress = cacheProgress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public GlobleAudioPlayer.PLAYER_STATUS getLastStatus() {
        return lastStatus;
    }

    public void setLastStatus(GlobleAudioPlayer.PLAYER_STATUS lastStatus) {
        this.lastStatus = lastStatus;
    }
}
