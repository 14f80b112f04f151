/*
 * Carries an EventType with an optional count and an optional id. Every constructor sets
 * eventType, so the defaulType initializer never survives construction. count stays 0 and id stays
 * null when they are not passed. id is a public field with no accessors.
 */
package com.beltetor.solo.event;

public class DefaultEvent {
    private int count = 0; //事件中包含的数字
    private EventType eventType = EventType.defaulType;
    public Long id;

    public enum EventType {
        defaulType,
        deletePost,
        cancelInPraise,
        addInPraise,
        cancelTopicFollow,
        addTopicFollow,
        clearNewFans,
        clearNewVisitor,
        lessonScroll,
        indexSwitch,
        enterLivingMiss,
        toMainPage,
        onPlayerStart,
        register,
    }


    public DefaultEvent(EventType eventType) {
        this.eventType = eventType;
    }

    /**
     * An int argument picks this overload; a long such as 5L is boxed to Long and picks the id
     * overload instead.
     */
    public DefaultEvent(EventType eventType, int count) {
        this.eventType = eventType;
        this.count = count;
    }

    public DefaultEvent(EventType eventType, int count, Long id) {
        this.eventType = eventType;
        this.count = count;
        this.id = id;
    }

    public DefaultEvent(EventType eventType, Long id) {
        this.eventType = eventType;
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }
}
