/*
 * Holds no fields, so its class alone identifies the message.
 */
package com.beltetor.solo.view.search.general.event;

/**
 * 关闭大咖推荐
 */
public class SearchCloseProRecommendEvent {
    public SearchCloseProRecommendEvent() {
    }
}
