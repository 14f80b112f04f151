/*
 * Host-side callbacks: showing and hiding the board, and the room, student and document ids for
 * each message.
 */
package com.beltetor.partner.live.whiteboard;

public interface WhiteBoardListener {
    void showWhiteBoard();

    void hideWhiteBoard();

    String getCurrentRoomId();

    String getStudentId();

    String getCurrDocId();
}
