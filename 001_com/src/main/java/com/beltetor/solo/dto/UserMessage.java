package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, String> params;
    private Long fromUserId;
    private String fromUserNick;
    private String content;
    private PostCommentResponse commentResponse;
    private UserOutlineResponse fromUser;
    private Date gmtCreate;
    private String fromUserIcon;
    private Long toUserId;
    private String toUserNick;
    private UserMessageType userMessageType;
    private Date gmtModified;
    private String iconPath;
    private Long id;
    private String toUserIcon;
    private Integer unReadCount;
    private boolean unRead;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public Long getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(Long fromUserId) {
        this.fromUserId = fromUserId;
    }

    public String getFromUserNick() {
        return fromUserNick;
    }

    public void setFromUserNick(String fromUserNick) {
        this.fromUserNick = fromUserNick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PostCommentResponse getCommentResponse() {
        return commentResponse;
    }

    public void setCommentResponse(PostCommentResponse commentResponse) {
        this.commentResponse = commentResponse;
    }

    public UserOutlineResponse getFromUser() {
        return fromUser;
    }

    public void setFromUser(UserOutlineResponse fromUser) {
        this.fromUser = fromUser;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getFromUserIcon() {
        return fromUserIcon;
    }

    public void setFromUserIcon(String fromUserIcon) {
        this.fromUserIcon = fromUserIcon;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserNick() {
        return toUserNick;
    }

    public void setToUserNick(String toUserNick) {
        this.toUserNick = toUserNick;
    }

    public UserMessageType getUserMessageType() {
        return userMessageType;
    }

    public void setUserMessageType(UserMessageType userMessageType) {
        this.userMessageType = userMessageType;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToUserIcon() {
        return toUserIcon;
    }

    public void setToUserIcon(String toUserIcon) {
        this.toUserIcon = toUserIcon;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isUnRead() {
        return unRead;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }
}
