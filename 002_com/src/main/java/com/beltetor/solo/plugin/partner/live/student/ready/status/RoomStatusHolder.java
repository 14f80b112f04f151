/*
 * Keeps the LiveRoomStatusResponse passed to its constructor; the constructor stores that same
 * reference, not a copy.
 */
package com.beltetor.solo.plugin.partner.live.student.ready.status;

import com.beltetor.solo.plugin.partner.live.student.ready.dto.LiveRoomStatusResponse;

public class RoomStatusHolder {
    private LiveRoomStatusResponse roomStatus;


    public RoomStatusHolder(LiveRoomStatusResponse roomStatus) {
        this.roomStatus = roomStatus;
    }


}
