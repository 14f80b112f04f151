/*
 * Carries an integer type and an untyped payload; showExpressionServe is the only type declared.
 */
package com.beltetor.solo.event;

public class CustomEvent {
    public static final int showExpressionServe = 1;

    public int eventType;
    public Object obj;

    public CustomEvent(int eventType, Object obj) {
        this.eventType = eventType;
        this.obj = obj;
    }

}
