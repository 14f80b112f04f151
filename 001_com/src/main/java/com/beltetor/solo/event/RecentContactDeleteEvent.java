package com.beltetor.solo.event;

/**
 * 最近联系人被删除
 */
public class RecentContactDeleteEvent {
    private Long userId;

    public RecentContactDeleteEvent(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
