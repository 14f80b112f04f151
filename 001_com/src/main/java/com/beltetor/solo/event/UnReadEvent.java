package com.beltetor.solo.event;

import com.beltetor.solo.dto.UnReadResponse;

/**
 * Wraps an unread response in a public, reassignable field.
 */
public class UnReadEvent {
    public UnReadResponse unReadResponse;


    public UnReadEvent(UnReadResponse unReadResponse) {
        this.unReadResponse = unReadResponse;
    }


}
