package com.beltetor.solo.event;

import com.beltetor.solo.dto.TagInfo;

public class UserFocusTopicChangeEvent {

    public TagInfo tagInfo;

    public UserFocusTopicChangeEvent(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    /**
     * This constructor leaves tagInfo null.
     */
    public UserFocusTopicChangeEvent() {
        super();
    }

}
