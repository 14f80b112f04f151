/*
 * Follow relation between two users, stored as an int through GenericEnum. Bit 1 means following
 * and bit 2 means follower. BOTH is 3, which sets both bits.
 */
package com.beltetor.partner.live.bean;

/**
 * 关注关系
 */
public enum UserRelation implements GenericEnum {
    NONE(0),
    FOLLOWING(1),//我关注ta,‘你关注的人0001’
    FOLLOWER(2),//ta关注我,‘你的粉丝0010’
    BOTH(3),//mutual 互相关注0011
    ONESELF(4),//自己0100

    ;

    private int value;

    UserRelation(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Tests bit 1 of the value. FOLLOWING and BOTH (3 & 1 = 1) give true, while ONESELF (4 & 1 =
     * 0) gives false.
     */
    public boolean isFollowing() {
        return (getValue() & OPTIONS_FOLLOWING) == OPTIONS_FOLLOWING;
    }

    public boolean isFollower() {
        return (getValue() & OPTIONS_FOLLOWER) == OPTIONS_FOLLOWER;
    }

    /**
     * 根据value获取枚举值，如果不存在，抛出异常
     */
    public static UserRelation fromValue(int value) {
        UserRelation[] values = values();
        for (UserRelation enumValue : values) {
            if (value == enumValue.getValue()) {
                return enumValue;
            }
        }
        // An unknown int such as 5 reaches this line and throws; there is no default fallback, so
        // callers must validate stored values first.
        throw new IllegalArgumentException("Invalid value: " + value);
    }

    public static final int OPTIONS_FOLLOWING = 1;
    public static final int OPTIONS_FOLLOWER = 2;
}
