package com.beltetor.solo.event;

/**
 * Has no fields, so an instance carries nothing beyond its type.
 */
public class PostUploadPointRefreshEvent {

    public PostUploadPointRefreshEvent() {

    }
}
