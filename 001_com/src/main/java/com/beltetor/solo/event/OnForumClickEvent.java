package com.beltetor.solo.event;

import com.beltetor.solo.dto.ContentTypeForumResponse;

/**
 * Carries the clicked forum; the no-argument constructor leaves data null until setData is called.
 */
public class OnForumClickEvent {

    private ContentTypeForumResponse data;

    public OnForumClickEvent() {

    }

    public OnForumClickEvent(ContentTypeForumResponse data) {
        this.data = data;
    }

    public ContentTypeForumResponse getData() {
        return data;
    }

    public void setData(ContentTypeForumResponse data) {
        this.data = data;
    }
}
