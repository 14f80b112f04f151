/*
 * Carries no fields; receivers react to the type alone.
 */
package com.beltetor.solo.event;

/**
 * 当前主页被隐藏
 */
public class HomePageHideRefreshEvent {
    public HomePageHideRefreshEvent() {
    }
}
