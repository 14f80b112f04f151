package com.beltetor.solo.event;

/**
 * Identifies the read topic by its tag name string, which is stored as given.
 */
public class TopicReadedEvent {

    public String tagName;

    public TopicReadedEvent(String tagName) {
        this.tagName = tagName;
    }
}
