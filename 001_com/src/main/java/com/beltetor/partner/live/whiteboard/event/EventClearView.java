/*
 * Carries no fields; only its type distinguishes it when posted as an event.
 */
package com.beltetor.partner.live.whiteboard.event;

public class EventClearView {

    public EventClearView() {

    }
}
