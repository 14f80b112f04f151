/*
 * Callbacks and id lookups the whiteboard fragment needs from its host.
 */
package com.beltetor.solo.plugin.partner.live.whiteboard;

public interface WhiteBoardListener {
    void onDismiss();

    void onFinish();

    String getRoomId();

    String getStudentId();

    String getDocId();

}
