/*
 * Holds no fields; the arrival of this type alone is the signal.
 */
package com.beltetor.solo.event;

/**
 *  删除小课，更新小课列表页面
 */
public class EnterliveDeleteEvent {
    public EnterliveDeleteEvent() {
    }
}
