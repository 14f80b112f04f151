/*
 * Wraps a single path string in an event object with a public field.
 */
package com.beltetor.partner.live.whiteboard.event;

public class EventLoadWhiteBoardFile {
    public String path;

    public EventLoadWhiteBoardFile(String path) {
        this.path = path;
    }
}
