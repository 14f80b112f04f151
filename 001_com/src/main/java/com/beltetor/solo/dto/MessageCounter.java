package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 一类通知消息的未读数
 */
public class MessageCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private long totalCount;

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}
