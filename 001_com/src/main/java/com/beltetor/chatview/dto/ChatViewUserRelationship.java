package com.beltetor.chatview.dto;

/**
 * 聊天界面中当前用户与对方的关系: 未关注, 已关注, 对方关注我, 互相关注
 */
public enum ChatViewUserRelationship {
    NONE,
    FOLLOWING,
    FOLLOWER,
    BOTH
}
