/*
 * Carries the fields of one pushed message: post, other user, message and link types, message id,
 * topic names and item id. Every field is a boxed type with no initializer, so each reads null
 * until its setter runs. Unboxing an unset field into a primitive throws a NullPointerException.
 */
package com.beltetor.solo.event;

/**
 * 推送消息
 */
public class NewNotificationMessageEvent {
    private Long postId;
    private Long otherUserId;
    /**
     * msgType and linkType accept any Integer; no codes are defined or checked here.
     */
    private Integer msgType;
    private Integer linkType;
    private Long msgId;
    private String tagName;
    private String sysTagName;//系统话题
    private Long itemId;//反馈Id

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public Long getOtherUserId() {
        return otherUserId;
    }

    public void setOtherUserId(Long otherUserId) {
        this.otherUserId = otherUserId;
    }

    public Integer getMsgType() {
        return msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getSysTagName() {
        return sysTagName;
    }

    public void setSysTagName(String sysTagName) {
        this.sysTagName = sysTagName;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
