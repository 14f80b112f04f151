package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserOutlineResponse;

/**
 * Pairs the selected user with its position; both fields are public and reassignable.
 */
public class UserSelectEvent {
    public UserOutlineResponse userOutlineResponse;
    public int position;

    public UserSelectEvent(UserOutlineResponse userOutlineResponse, int position) {
        this.userOutlineResponse = userOutlineResponse;
        this.position = position;
    }
}
