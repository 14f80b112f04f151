/*
 * Names one song by id, and hasChangeView starts true unless the sender clears it.
 */
package com.beltetor.partner.score.event;

public class SongSelectEvent {

    public long songId;
    public boolean hasChangeView = true;

}
