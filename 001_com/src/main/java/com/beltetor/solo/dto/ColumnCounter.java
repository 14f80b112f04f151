package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 栏目的计数
 */
public class ColumnCounter implements Serializable {
    private static final long serialVersionUID = 1L;

    private long postsCount;

    public long getPostsCount() {
        return postsCount;
    }

    public void setPostsCount(long postsCount) {
        this.postsCount = postsCount;
    }
}
