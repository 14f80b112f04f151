package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * 话题的计数: 关注人数、内容数和未读数
 */
public class TagCount implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long followerCount;
    private Long opusCount;
    private int unReadCount;

    public Long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Long followerCount) {
        this.followerCount = followerCount;
    }

    public Long getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(Long opusCount) {
        this.opusCount = opusCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
