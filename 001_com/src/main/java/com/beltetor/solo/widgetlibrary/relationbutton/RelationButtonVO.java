package com.beltetor.solo.widgetlibrary.relationbutton;

/**
 * 关注按钮的数据：与对方的关系值，与 UserRelationship 的取值一致
 * （0 未关注，1 已关注，2 对方关注我，3 互相关注，4 本人）
 */
public class RelationButtonVO {
    public static final int NONE = 0;
    public static final int FOLLOWING = 1;
    public static final int FOLLOWER = 2;
    public static final int BOTH = 3;
    public static final int ONESELF = 4;

    private final int relationship;

    public RelationButtonVO(int relationship) {
        this.relationship = relationship;
    }

    public int getRelationship() {
        return relationship;
    }
}
