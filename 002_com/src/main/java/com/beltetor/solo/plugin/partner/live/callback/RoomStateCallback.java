/*
 * Callback taking a classroom id and three flags: open, all-left and class-started.
 */
package com.beltetor.solo.plugin.partner.live.callback;

public interface RoomStateCallback {
    void onRoomStateChanged(long classroomId, boolean open, boolean allLeave, boolean classStarted);
}
