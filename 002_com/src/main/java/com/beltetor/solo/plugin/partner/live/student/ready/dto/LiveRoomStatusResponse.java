/*
 * Plain serializable data holder for a live room's readiness status: a song count, the planned
 * class start, a status description, the time entry opens and whether the room can be entered now.
 * Each field is read and written only through its getter and setter, and nothing is checked or
 * derived.
 */
package com.beltetor.solo.plugin.partner.live.student.ready.dto;

import java.io.Serializable;
import java.util.Date;

public class LiveRoomStatusResponse implements Serializable {
    /**
     * Primitive fields default to 0 and false and the object fields to null until their setters
     * are called.
     */
    private int musicSongCount;
    /**
     * 计划上课时间
     */
    private Date planningStartDate;
    /**
     * 当前状态描述
     */
    private String currentStatusDesc;
    /**
     * 可以进房时间
     */
    private Date canEnterRoomDate;
    /**
     * 是否能进房
     */
    private boolean canEnter;

    public int getMusicSongCount() {
        return musicSongCount;
    }

    public void setMusicSongCount(int musicSongCount) {
        this.musicSongCount = musicSongCount;
    }

    public Date getPlanningStartDate() {
        return planningStartDate;
    }

    public void setPlanningStartDate(Date planningStartDate) {
        this.planningStartDate = planningStartDate;
    }

    public String getCurrentStatusDesc() {
        return currentStatusDesc;
    }

    public void setCurrentStatusDesc(String currentStatusDesc) {
        this.currentStatusDesc = currentStatusDesc;
    }

    public Date getCanEnterRoomDate() {
        return canEnterRoomDate;
    }

    public void setCanEnterRoomDate(Date canEnterRoomDate) {
        this.canEnterRoomDate = canEnterRoomDate;
    }

    /**
     * Boolean getter named with the is prefix, so bean-style tools see the property as canEnter.
     */
    public boolean isCanEnter() {
        return canEnter;
    }

    public void setCanEnter(boolean canEnter) {
        this.canEnter = canEnter;
    }
}
