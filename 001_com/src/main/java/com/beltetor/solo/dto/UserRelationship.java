package com.beltetor.solo.dto;

/**
 * 当前用户与对方的关系: 未关注, 已关注, 对方关注我, 互相关注, 本人
 */
public enum UserRelationship {
    NONE(0),
    FOLLOWING(1),
    FOLLOWER(2),
    BOTH(3),
    ONESELF(4);

    private final int value;

    UserRelationship(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
